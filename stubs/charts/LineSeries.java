// Stand-in for GraphView's LineGraphSeries (GraphView library, not served by Maven Central): a
// colour, a title, a style and a bounded list of points that GraphView draws as a polyline.
package charts;

import android.graphics.Color;

import java.util.ArrayList;

public final class LineSeries {
    public int color = Color.BLUE;
    public String title;
    public final SeriesStyle style = new SeriesStyle();
    public final ArrayList<GraphPoint> points = new ArrayList<>();

    public LineSeries() {
    }

    // Appends the point, then drops the oldest ones while more than max are held.
    public void addPoint(GraphPoint p, int max) {
        points.add(p);
        while (points.size() > max) {
            points.remove(0);
        }
    }
}
