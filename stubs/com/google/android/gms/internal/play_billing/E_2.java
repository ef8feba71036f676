// Stand-in for Play Billing's internal immutable-list copy (not served by Maven Central).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class E_2 {
    /** Returns an unmodifiable copy of the collection. */
    public static List k(Collection items) {
        return Collections.unmodifiableList(new ArrayList<Object>(items));
    }
}
