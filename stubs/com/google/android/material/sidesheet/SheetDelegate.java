// Stand-in for Material's SheetDelegate, the side sheet's drag-geometry base class (Material is not
// served by Maven Central). Every method has a neutral default body, so subclasses override only
// what they need.
package com.google.android.material.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SheetDelegate {

    public boolean A(float xVelocity, float yVelocity) {
        return false;
    }

    public boolean N(View child, float velocityX) {
        return false;
    }

    public void P(ViewGroup.MarginLayoutParams lp, int startingMarginValue, int animatedValue) {
    }

    public int a(ViewGroup.MarginLayoutParams lp) {
        return 0;
    }

    public float b(int newLeft) {
        return 0f;
    }

    public int l() {
        return 0;
    }

    public int n() {
        return 0;
    }

    public int p() {
        return 0;
    }

    public int q() {
        return 0;
    }

    public int r(View parent) {
        return 0;
    }

    public int s(CoordinatorLayout parent) {
        return 0;
    }

    public int t() {
        return 0;
    }

    public boolean y(float newVelocity) {
        return false;
    }

    public boolean z(View expandedPage) {
        return false;
    }
}
