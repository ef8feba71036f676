// Stand-in for GraphView's LineGraphSeries (GraphView library, not served by Maven Central): a
// colour, a title, a style and a bounded list of points that GraphView draws as a polyline.
package com.jjoe64.graphview.series;

import android.graphics.Color;

import java.util.ArrayList;

public final class LineGraphSeries {
    public int color = Color.BLUE;
    public String title;
    public final Styles style = new Styles();
    public final ArrayList<DataPoint> points = new ArrayList<>();

    public LineGraphSeries() {
    }

    // Appends the point, then drops the oldest ones while more than max are held.
    public void addPoint(DataPoint p, int max) {
        points.add(p);
        while (points.size() > max) {
            points.remove(0);
        }
    }

    /** Line width and optional point circles, read by GraphView.onDraw. */
    public static final class Styles {
        public boolean pointsVisible;
        public float pointSize;
        public float lineWidth = 5;
    }
}
