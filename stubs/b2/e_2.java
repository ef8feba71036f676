// Stand-in for Play Billing's flow sub-params (not served by Maven Central): stores an int.
package b2;

public final class e_2 {
    public final int a;

    public e_2(int a) {
        this.a = a;
    }
}
