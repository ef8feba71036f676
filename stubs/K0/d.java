// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (not served by Maven Central).
package K0;

import c1.c0_2;

public final class d {
    public final h_2 a;
    /** Offer token. */
    public final String b;

    public d(c0_2 builder) {
        this.a = (h_2) builder.j;
        this.b = (String) builder.k;
    }
}
