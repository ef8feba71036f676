/*
 * Drives MainActivity through the privacy-policy consent flow under Robolectric. A first launch
 * shows the policy with accept disabled and stores a row holding 0. Scrolling to the end enables
 * accept, and accepting stores consent and swaps the policy for the tab container. A launch with
 * consent already stored opens straight on the tabs.
 */
package com.belnonex.k.zachariah.barometerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import app.barometer.BarometerDatabaseHelper;
import app.ui.TabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** The privacy policy on a phone-sized screen, where its text is taller than the scroll view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class ConsentTest {
    @Test
    public void firstLaunchShowsPolicyWithAcceptDisabledAndStoresDefaultRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment transactions committed during setup are posted to the main looper, so it is
        // idled before the policy fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PRIVACY_POLICY_FRAGMENT"));
        Button accept = activity.findViewById(R.id.acceptButton);
        assertFalse(accept.isEnabled());
        // Reads the app's database directly, read-only: opening the app must already have written
        // exactly one row, with PRIVACY_POLICY_BOOL 0.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("BAROMETERFORENGINEERS_DATABASE").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT PRIVACY_POLICY_BOOL FROM BAROMETERFORENGINEERS_TABLE", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(0, rows.getInt(0));
        }
    }

    @Test
    public void laterStartShowsPolicyUntilConsentThenGoesStraightToTabs() {
        // The first activity runs its whole lifecycle without accepting. The second launch must
        // still show accept disabled, so nothing the first launch stored counts as consent.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        assertFalse(((Button) again.findViewById(R.id.acceptButton)).isEnabled());

        MainActivity later = TestApp.launchWithConsent();
        assertNull(later.getSupportFragmentManager().findFragmentByTag("PRIVACY_POLICY_FRAGMENT"));
        // The accept button is absent from the view tree, not merely hidden.
        assertNull(later.findViewById(R.id.acceptButton));
        assertTrue(later.findViewById(R.id.tabs).isShown());
    }

    @Test
    public void scrollingToTheEndEnablesAcceptAndProgressFollows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        ScrollView scroll = activity.findViewById(R.id.scrollView);
        ProgressBar progress = activity.findViewById(R.id.scrollProgress);
        Button accept = activity.findViewById(R.id.acceptButton);
        // Scroll range is the content height minus the viewport height. The small-screen qualifier
        // keeps it positive; with a range of 0 the half-way and end scrolls below would be the
        // same.
        int range = scroll.getChildAt(0).getMeasuredHeight() - scroll.getHeight();
        assertTrue(range > 0);

        // At half the range the progress reads 50 (within 1) and accept stays disabled. Only the
        // full range enables it and gives exactly 100.
        scrollTo(scroll, range / 2);
        assertFalse(accept.isEnabled());
        assertEquals(50, progress.getProgress(), 1);
        scrollTo(scroll, range);
        assertTrue(accept.isEnabled());
        assertEquals(100, progress.getProgress());
    }

    @Test
    public void storedConsentKeepsAcceptEnabled() {
        MainActivity activity = TestApp.launchWithConsent();
        // Reopens the policy after consent is stored: accept starts enabled, and a 10-pixel scroll
        // does not disable it.
        activity.showFragment("PRIVACY_POLICY_FRAGMENT");
        TestApp.idle();
        Button accept = activity.findViewById(R.id.acceptButton);
        assertTrue(accept.isEnabled());

        scrollTo(activity.findViewById(R.id.scrollView), 10);
        assertTrue(accept.isEnabled());
    }

    @Test
    public void acceptStoresConsentAndShowsTabsInPlaceOfPolicy() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        ScrollView scroll = activity.findViewById(R.id.scrollView);
        // Asks to scroll by the whole content height, past the range; ScrollView clamps this to
        // the end.
        scrollTo(scroll, scroll.getChildAt(0).getMeasuredHeight());
        Button accept = activity.findViewById(R.id.acceptButton);
        assertTrue(accept.isEnabled());

        // Consent is read back before any idling, so the click stores it at once; only the
        // fragment swap waits for the looper.
        accept.performClick();
        assertTrue(new BarometerDatabaseHelper(activity).isPrivacyPolicyAccepted());
        TestApp.idle();
        TabsFragment tabs = (TabsFragment) activity.getSupportFragmentManager().findFragmentByTag("APP_CONTAINER_FRAGMENT");
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PRIVACY_POLICY_FRAGMENT"));
        // One child, the tabs fragment's view: the policy's view was replaced, not left stacked
        // beneath it.
        ViewGroup container = activity.findViewById(R.id.fragment_container);
        assertEquals(1, container.getChildCount());
        assertSame(tabs.getView(), container.getChildAt(0));
        assertTrue(activity.getFragmentManager().findFragmentByTag("f0").getView().isShown());
    }

    /** Scrolls as a drag does; a device's frame then tells the scroll listeners (Robolectric draws none). */
    private static void scrollTo(ScrollView scroll, int y) {
        scroll.scrollTo(0, y);
        // Runs the view tree's scroll-changed dispatch by reflection; the accept and progress
        // checks depend on it.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
    }
}
