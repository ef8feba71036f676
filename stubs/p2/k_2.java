// Stand-in for GraphView's Viewport (GraphView library, not served by Maven Central): the manual
// x bounds (d.a..d.b, used when p is set) and flags the app sets but nothing here reads (q, h, g).
package p2;

public final class k_2 {
    public final Bounds d = new Bounds();
    public boolean p;
    public int q;
    public boolean h;
    public boolean g;

    public static final class Bounds {
        public double a;
        public double b;
    }
}
