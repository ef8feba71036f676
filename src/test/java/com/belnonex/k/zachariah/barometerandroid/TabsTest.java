/*
 * Checks the tab container shown after consent. Page i is found by the tag "f" + i and must be the
 * class in PAGES, and its view must sit inside the pager's i-th child. assertShown requires the
 * selected tab, each tab's selected flag and the visibility of each page view to agree on one
 * index. swipe feeds the pager synthetic touch events and then idles the looper so the page change
 * settles.
 */
package com.belnonex.k.zachariah.barometerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.BarometerFragment;
import app.ui.FileListFragment;
import app.ui.MenuFragment;
import app.ui.SensorInfoFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tab container after consent: four pages, moved between by tapping a tab or swiping. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private static final Class<?>[] PAGES = {BarometerFragment.class, FileListFragment.class, SensorInfoFragment.class, MenuFragment.class};

    @Test
    public void fourPagesInOrderLiveFilesSensorMenu() {
        MainActivity activity = TestApp.launchWithConsent();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewGroup pager = activity.findViewById(R.id.viewPager);
        String[] labels = {"Barometer", "Files", "Sensor", "Menu"};
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Each tab's child view is itself a TextView carrying the label.
            assertEquals(labels[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            Fragment page = activity.getFragmentManager().findFragmentByTag("f" + i);
            assertSame(PAGES[i], page.getClass());
            // Page i's view must be a direct child of the pager's i-th child.
            assertSame(pager.getChildAt(i), page.getView().getParent());
        }
        assertShown(activity, 0);
    }

    @Test
    public void tappingATabShowsItsPage() {
        MainActivity activity = TestApp.launchWithConsent();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Taps jump to non-adjacent pages in both directions, so selection does not depend on
        // moving one step at a time.
        for (int i : new int[]{3, 1, 2, 0}) {
            tabs.getChildAt(i).performClick();
            assertShown(activity, i);
        }
    }

    @Test
    public void swipingThePagerChangesPageAndSelectedTab() {
        MainActivity activity = TestApp.launchWithConsent();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // A drag from 90% to 10% of the width moves leftward and advances one page; the reverse
        // drag below goes back one page.
        swipe(pager, 0.9f, 0.1f);
        assertShown(activity, 1);
        swipe(pager, 0.9f, 0.1f);
        assertShown(activity, 2);
        swipe(pager, 0.1f, 0.9f);
        assertShown(activity, 1);
    }

    private static void assertShown(MainActivity activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(index, tabs.getSelectedTabPosition());
        for (int i = 0; i < 4; i++) {
            assertEquals(i == index, tabs.getChildAt(i).isSelected());
            // isShown also checks ancestors, so only the selected page's view may count as shown.
            assertEquals(i == index, activity.getFragmentManager().findFragmentByTag("f" + i).getView().isShown());
        }
    }

    /** A horizontal drag across the middle of the pager from one fraction of its width to another. */
    private static void swipe(View pager, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // For from 0.9 and to 0.1 the fractions are 0.9, about 0.633, about 0.367 and 0.1, in even
        // steps.
        float[] xs = {from, (2 * from + to) / 3, (from + 2 * to) / 3, to};
        for (int i = 0; i < 4; i++) {
            // All four events share down time t and are 10 ms apart: t, t + 10, t + 20, t + 30.
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], xs[i] * pager.getWidth(), y, 0);
            pager.dispatchTouchEvent(e);
            e.recycle();
        }
        // Idling lets the page change and tab selection posted after the drag run before the
        // assertions.
        TestApp.idle();
    }
}
