// Stand-in for GraphView's GridLabelRenderer (GraphView library, not served by Maven Central):
// holds the horizontal (q) and vertical (r) axis titles and their text sizes (a).
package p2;

public final class e_2 {
    public String q;
    public String r;
    public final d a = new d();
}
