// Stand-in for Play Billing's ProductDetailsParams builder (not served by Maven Central): holds the
// product details (j) and offer token (k).
package c1;

public final class c0_2 {
    public final int a;
    public final boolean b;
    public Object j;
    public Object k;

    public c0_2(int a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
