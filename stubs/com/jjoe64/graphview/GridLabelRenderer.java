// Stand-in for GraphView's GridLabelRenderer (GraphView library, not served by Maven Central):
// holds the horizontal and vertical axis titles and their text sizes.
package com.jjoe64.graphview;

public final class GridLabelRenderer {
    public String mHorizontalAxisTitle;
    public String mVerticalAxisTitle;
    public final Styles mStyles = new Styles();

    public static final class Styles {
        public float horizontalAxisTitleTextSize;
        public float verticalAxisTitleTextSize;
    }
}
