// Stand-in for Material's SideSheetBehavior (not served by Maven Central): it holds the sheet's
// state and geometry; it has no drag helper.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> {
    // state
    public int h;
    // fling projection factor
    public float k;
    // sheet width
    public int l;
    // parent width (right bound)
    public int m;
    public int n;
    // edge offset
    public int o;
    // the sheet's child view
    public WeakReference<V> p;

    public void r(int state) {
        h = state;
    }
}
