// Stand-in for GraphView's line-series drawing settings (GraphView library, not served by Maven
// Central): line width and optional point circles, read by GraphView.onDraw.
package charts;

public final class SeriesStyle {
    public boolean pointsVisible;
    public float pointSize;
    public float lineWidth = 5;
}
