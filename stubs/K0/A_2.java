// Stand-in for Play Billing's fixed BillingResults (not served by Maven Central).
package K0;

public final class A_2 {
    /** Service disconnected. */
    public static final f_2 k = new f_2(-1);
    /** Developer error. */
    public static final f_2 f = new f_2(5);
}
