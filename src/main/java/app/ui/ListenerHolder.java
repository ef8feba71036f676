package app.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that only holds the fragment it was created for.
 */
public final class ListenerHolder implements TabLayout.OnTabSelectedListener {
    public final TabsFragment fragment;

    public ListenerHolder(TabsFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onTabSelected(int position) { fragment.viewPager.setCurrentItem(position); }
}
