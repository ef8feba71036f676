// Stand-in for Play Billing's AcknowledgePurchaseParams (not served by Maven Central).
package K0;

public final class a_2 {
    /** Purchase token. */
    public String b;
}
