package app.ui;

import listener.TabSelectedListener;

/**
 * Tab listener that only holds the fragment it was created for.
 */
public final class ListenerHolder implements TabSelectedListener {
    public final TabsFragment fragment;

    public ListenerHolder(TabsFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onTabSelected(int position) { fragment.viewPager.setCurrentItem(position); }
}
