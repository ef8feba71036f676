// Stand-in for GraphView's com.jjoe64.graphview.GraphView (GraphView library, not served by Maven
// Central): holds line series, a title, axis titles and a viewport, and draws each series as a
// polyline scaled to the view. No grid, tick labels, touch, cursor or zoom.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

public class GraphView extends View {
    public final ArrayList<LineGraphSeries> mSeries = new ArrayList<>();
    private final GridLabelRenderer renderer = new GridLabelRenderer();
    private final Viewport viewport = new Viewport();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String title;
    private float titleSize = 30;
    private int titleColor = Color.BLACK;
    private boolean cursorMode;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List getSeries() {
        return mSeries;
    }

    public void addSeries(LineGraphSeries s) {
        mSeries.add(s);
        invalidate();
    }

    /**
     * Both flags are ignored in this stub; where GraphView recomputes its labels and viewport,
     * this only redraws, and onDraw rescales from the points on every pass.
     */
    public void onDataChanged(boolean keepLabelsSize, boolean keepViewport) {
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setTitleTextSize(float size) {
        titleSize = size;
        invalidate();
    }

    public void setTitleColor(int color) {
        titleColor = color;
        invalidate();
    }

    public GridLabelRenderer getGridLabelRenderer() {
        return renderer;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void setCursorMode(boolean on) {
        cursorMode = on;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float left = 10, top = 10, right = w - 10, bottom = h - 10;

        // Title at the top, horizontal axis title at the bottom, vertical one up the left side.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (title != null) {
            paint.setColor(titleColor);
            paint.setTextSize(titleSize);
            canvas.drawText(title, w / 2, titleSize, paint);
            top += titleSize;
        }
        paint.setColor(Color.BLACK);
        if (renderer.mHorizontalAxisTitle != null) {
            paint.setTextSize(renderer.mStyles.horizontalAxisTitleTextSize);
            canvas.drawText(renderer.mHorizontalAxisTitle, w / 2, h - 5, paint);
            bottom -= renderer.mStyles.horizontalAxisTitleTextSize;
        }
        if (renderer.mVerticalAxisTitle != null) {
            paint.setTextSize(renderer.mStyles.verticalAxisTitleTextSize);
            canvas.save();
            canvas.rotate(-90, renderer.mStyles.verticalAxisTitleTextSize, h / 2);
            canvas.drawText(renderer.mVerticalAxisTitle, renderer.mStyles.verticalAxisTitleTextSize, h / 2, paint);
            canvas.restore();
            left += renderer.mStyles.verticalAxisTitleTextSize;
        }

        // x from the viewport when its bounds were set by hand, else from the data; y from the data.
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (LineGraphSeries s : mSeries) {
            for (DataPoint p : s.points) {
                minX = Math.min(minX, p.x);
                maxX = Math.max(maxX, p.x);
                minY = Math.min(minY, p.y);
                maxY = Math.max(maxY, p.y);
            }
        }
        if (minY > maxY) {
            return;
        }
        if (viewport.mXAxisBoundsManual) {
            minX = viewport.mCurrentViewport.left;
            maxX = viewport.mCurrentViewport.right;
        }
        if (maxX == minX) {
            minX -= 0.5;
            maxX += 0.5;
        }
        if (maxY == minY) {
            minY -= 0.5;
            maxY += 0.5;
        }

        for (LineGraphSeries s : mSeries) {
            paint.setColor(s.color);
            paint.setStrokeWidth(s.style.lineWidth);
            Path path = new Path();
            for (int n = 0; n < s.points.size(); n++) {
                DataPoint p = s.points.get(n);
                float x = left + (float) ((p.x - minX) / (maxX - minX)) * (right - left);
                float y = bottom - (float) ((p.y - minY) / (maxY - minY)) * (bottom - top);
                if (n == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (s.style.pointsVisible) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x, y, s.style.pointSize, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
    }
}
