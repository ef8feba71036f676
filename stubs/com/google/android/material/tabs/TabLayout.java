// Stand-in for Material's TabLayout (not served by Maven Central): a horizontal LinearLayout whose
// children (declared in XML) are the tabs; a tap on a child selects its tab and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    /** What TabLayout calls when the selected tab changes. */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> selectTab(indexOfChild(v)));
        if (selected < 0) {
            selected = 0;
            getChildAt(0).setSelected(true);
        }
    }

    public int getTabCount() {
        return getChildCount();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void selectTab(int position) {
        if (position == selected || position < 0 || position >= getChildCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onTabSelected(position);
        }
    }
}
