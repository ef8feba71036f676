// Stand-in for Play Billing's BillingResult (not served by Maven Central): carries a response code
// (0 OK, 1 USER_CANCELED, -1 disconnected, -3 timeout, 5 developer error, 6 error, 8 not owned).
package K0;

public final class f_2 {
    public final int a;

    public f_2(int a) {
        this.a = a;
    }
}
