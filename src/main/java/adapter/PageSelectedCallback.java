/*
 * Keeps TabsFragment's tabs in step with swipes: ViewPager2 calls onPageSelected with the new page
 * index, and kind 1 passes it to tabLayout.selectTab.
 */
package adapter;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.TabsFragment;

/**
 * Page-change callback; case 1 (TabsFragment) selects the tab of the page swiped to.
 */
public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PageSelectedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        // Any other kind ignores page changes.
        switch (kind) {
            case 1:
                ((TabsFragment) target).tabLayout.selectTab(position);
                break;
        }
    }
}
