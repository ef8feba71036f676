// Stand-in for GraphView's data point (GraphView library, not served by Maven Central): one
// immutable x/y pair of a LineSeries.
package charts;

public final class GraphPoint {
    public final double x;
    public final double y;

    public GraphPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
