// Stand-in for Play Billing's ProductDetails (not served by Maven Central): the product's JSON; the
// stand-in product has no offers.
package K0;

import java.util.List;

import org.json.JSONObject;

public final class h_2 {
    public final JSONObject b;
    /** Subscription offers; null for in-app products. */
    public List h;

    public h_2(JSONObject b) {
        this.b = b;
    }

    /** The one-time purchase offer; the stand-in product has none. */
    public OneTimeOffer a() {
        return null;
    }

    public static final class OneTimeOffer {
        /** Offer token. */
        public String a;
    }
}
