package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.TabsFragment;

/**
 * Page-change callback; case 1 (TabsFragment) selects the tab of the page swiped to.
 */
public final class b_2 extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 1:
                ((TabsFragment) target).tabLayout.selectTab(position);
                break;
        }
    }
}
