// Stand-in for GraphView's Viewport (GraphView library, not served by Maven Central): the manual
// x bounds (mCurrentViewport.left..right, used when mXAxisBoundsManual is set) and flags the app
// sets but nothing here reads (mXAxisBoundsStatus, mIsScalable, mIsScrollable).
package com.jjoe64.graphview;

public final class Viewport {
    public final RectD mCurrentViewport = new RectD();
    public boolean mXAxisBoundsManual;
    public int mXAxisBoundsStatus;
    public boolean mIsScalable;
    public boolean mIsScrollable;

    public static final class RectD {
        public double left;
        public double right;
    }
}
