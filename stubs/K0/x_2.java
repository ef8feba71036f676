// Stand-in for Play Billing's flow-params item check (not served by Maven Central): rejects null
// items.
package K0;

import java.util.function.Consumer;

public final class x_2 implements Consumer<Object> {
    @Override
    public void accept(Object item) {
        if (item == null) throw new NullPointerException("ProductDetailsParams cannot be null.");
    }
}
