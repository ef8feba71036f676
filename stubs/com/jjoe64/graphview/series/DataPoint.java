// Stand-in for GraphView's DataPoint (GraphView library, not served by Maven Central): one
// immutable x/y pair of a LineGraphSeries.
package com.jjoe64.graphview.series;

public final class DataPoint {
    public final double x;
    public final double y;

    public DataPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
