package app.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the fragment it was created for: shows the selected tab's page.
 */
public final class ListenerHolder implements TabLayout.OnTabSelectedListener {
    public final TabsFragment fragment;

    public ListenerHolder(TabsFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onTabSelected(int position) { fragment.viewPager.setCurrentItem(position); }
}
