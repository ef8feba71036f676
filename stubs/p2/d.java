// Stand-in for GraphView's label styles (GraphView library, not served by Maven Central): text
// sizes of the horizontal (l) and vertical (j) axis titles.
package p2;

public final class d {
    public float l;
    public float j;
}
