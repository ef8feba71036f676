/*
 * Supplies the side-dependent geometry and gesture tests for a side sheet, with every override
 * branching on edge so that one instance serves either the left edge or the right edge. The values
 * come from the views passed in and from the fields k, l, m, n and o of the held
 * SideSheetBehavior. Several results build on each other: b and z take their bounds from l() and
 * n(), and q() on the right edge returns l().
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import com.google.android.material.sidesheet.SheetDelegate;

public final class SideSheetDragCallback extends SheetDelegate {

    // 0: sheet on the left edge, any other value: sheet on the right edge
    public final int edge;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior, int edge) {
        super();
        this.edge = edge;
        this.behavior = behavior;
    }

    /**
     * Both edges apply the same test: true only when horizontal speed beats vertical speed and its
     * magnitude exceeds 500, so (600, 100) passes while (600, 700) and (400, 0) do not.
     */
    @Override
    public final boolean A(float xVelocity, float yVelocity) {
        switch (edge) {
            case 0:
                if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    float v = Math.abs(xVelocity);
                    if (v > ((float) ((int) (500 * 1)))) {
                        return true;
                    }
                }
                return false;
            default:
                if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    float v = Math.abs(xVelocity);
                    if (v > ((float) ((int) (500 * 1)))) {
                        return true;
                    }
                }
                return false;
        }
    }

    /**
     * Projects the sheet's outer position forward by velocityX scaled by behavior.k and reports
     * whether the result lies more than 0.5 from zero; the left edge starts from child.getLeft(),
     * the right edge from child.getRight().
     */
    @Override
    public final boolean N(View child, float velocityX) {
        switch(edge) {
            case 0:
                return Math.abs(velocityX * this.behavior.k + ((float) child.getLeft())) > 0.5F;
            default:
                return Math.abs(velocityX * this.behavior.k + ((float) child.getRight())) > 0.5F;
        }
    }

    @Override
    public final void P(ViewGroup.MarginLayoutParams lp, int startingMarginValue, int animatedValue) {
        switch (edge) {
            case 0:

                // The left edge takes the sheet's right (animatedValue) while it is not negative. The
                // right edge derives its margin from m, so m = 300 and start = 100 give 200.
                if (animatedValue >= 0) {
                    lp.leftMargin = animatedValue;
                }
                return;
            default:
                // The right margin is written only when startingMarginValue does not exceed m, so
                // the margin set here is never negative; otherwise the old margin stays.
                int maxValue = this.behavior.m;
                if (startingMarginValue <= maxValue) lp.rightMargin = maxValue - startingMarginValue;
                return;
        }
    }

    @Override
    public final int a(ViewGroup.MarginLayoutParams lp) {
        switch (edge) {
            case 0:
                return lp.leftMargin;
            default:
                return lp.rightMargin;
        }
    }

    /**
     * Maps newLeft linearly so that n() gives 0 and l() gives 1 on the left edge, and m gives 0
     * and l() gives 1 on the right edge. With m = 1000, l = 300 and o = 0 on the right, l() is 700
     * and newLeft = 850 gives 150 / 300 = 0.5. The division is in float, so equal ends give
     * infinity or NaN rather than an exception.
     */
    @Override
    public final float b(int newLeft) {
        switch(edge) {
            case 0:
                float min = this.n();
                int hiddenThreshold = this.l();
                return (newLeft - min) / (hiddenThreshold - min);
            default:
                min = (float) this.behavior.m;
                hiddenThreshold = this.l();
                return (min - (float)newLeft) / (min - (float)hiddenThreshold);
        }
    }

    /**
     * Both results are clamped at 0, so on the left edge n = -50 and o = 20 yield 0, not -30.
     */
    @Override
    public final int l() {
        switch(edge){
            case 0:
                return Math.max(0, this.behavior.n + this.behavior.o);
            default:
                return Math.max(0, this.behavior.m - this.behavior.l - this.behavior.o);
        }
    }

    @Override
    public final int n() {
        switch (edge) {
            case 0:
                return -this.behavior.l - this.behavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override()
    public final int p() {
        switch(edge) {
            case 0:
                return this.behavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override
    public final int q() {
        switch(edge) {
            case 0:
                return -this.behavior.l;
            default:
                return this.l();
        }
    }

    @Override
    public final int r(View parent) {
        switch (edge) {
            case 0:
                return parent.getRight() + this.behavior.o;
            default:
                return parent.getLeft() - this.behavior.o;
        }
    }

    @Override
    public final int s(CoordinatorLayout parent) {
        switch (edge) {
            case 0:
                return parent.getLeft();
            default:
                return parent.getRight();
        }
    }

    @Override
    public final int t() {
        return edge == 0 ? 1 : 0;
    }

    /**
     * True when the velocity points toward positive x on the left edge or negative x on the right
     * edge; a velocity of exactly zero returns false on both.
     */
    @Override
    public final boolean y(float newVelocity) {
        switch (edge) {
            case 0:
                return newVelocity > 0.0F;
            default:
                return newVelocity < 0.0F;
        }
    }

    /**
     * Compares the page's edge with a midpoint computed by integer division: on the left edge with
     * l() = 0 and n() = -300 the cut is 150, so a right edge of 100 returns true.
     */
    @Override
    public final boolean z(View expandedPage) {
        switch (edge) {
            case 0:
                return expandedPage.getRight() < (l() - n()) / 2;
            default:
                return expandedPage.getLeft() > (l() + this.behavior.m) / 2;
        }
    }

}
