package work;

import java.util.HashSet;
import java.util.Set;

/**
 * The content URI triggers of a Constraints. Two are equal when they hold equal triggers.
 */
public final class UriTriggers {
    public final Set<Object> triggers = new HashSet<>();

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != UriTriggers.class) {
            return false;
        }
        return triggers.equals(((UriTriggers) other).triggers);
    }
}
