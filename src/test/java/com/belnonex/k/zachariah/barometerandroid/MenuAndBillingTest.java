/*
 * Checks the sensor-info tab (index 2), the menu tab (index 3) with its Remove Ads, About, Privacy
 * Policy and store-page rows, and how billing and the footer ad behave. launchOnTab opens the
 * activity and switches tab by clicking the tab strip's child at that index.
 * MainActivity.adsEnabled is static and outlives each activity, so every test resets it to true
 * afterwards. The purchase test swaps in a BillingConnection subclass that records the token it is
 * handed, and feeds purchases straight to a PurchaseHandler.
 */
package com.belnonex.k.zachariah.barometerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.barometer.PurchaseHandler;

import billing.BillingConnection;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import pending.PendingParams;

@RunWith(RobolectricTestRunner.class)
public class MenuAndBillingTest {
    @After
    public void resetAds() {
        // A purchase test turns the static flag off, and later tests in the same JVM would
        // otherwise start without ads.
        MainActivity.adsEnabled = true;
    }

    private static MainActivity launchOnTab(int tab) {
        MainActivity activity = TestApp.launchWithConsent();
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
        TestApp.idle();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sensorInfoPageShowsThePressureSensor() {
        // Shadow setters cover the name, the wake-up flag and the maximum range; the other fields
        // have no setters and are set by reflection. All of them are set before launch so the info
        // page reads them.
        Sensor sensor = TestApp.addPressureSensor();
        shadowOf(sensor).setName("BMP280");
        shadowOf(sensor).setWakeUpFlag(true);
        shadowOf(sensor).setMaximumRange(1100f);
        ReflectionHelpers.setField(sensor, "mVendor", "Bosch");
        ReflectionHelpers.setField(sensor, "mVersion", 3);
        ReflectionHelpers.setField(sensor, "mMaxDelay", 1000000);
        ReflectionHelpers.setField(sensor, "mResolution", 0.01f);
        ReflectionHelpers.setField(sensor, "mPower", 0.5f);
        MainActivity activity = launchOnTab(2);

        assertTrue(activity.findViewById(R.id.sensor_name_view).isShown());
        assertEquals("BMP280", text(activity, R.id.sensor_name_view));
        assertEquals("Wake-up sensor", text(activity, R.id.sensor_type_view));
        assertEquals("Bosch", text(activity, R.id.sensor_vendor_view));
        assertEquals("3", text(activity, R.id.sensor_ver_done_view));
        assertEquals("1000000", text(activity, R.id.sensor_delay_Fix_vew));
        // Floats are shown in their Float.toString form, so 1100f appears as "1100.0".
        assertEquals("1100.0", text(activity, R.id.sensor_max_range_view));
        assertEquals("0.01", text(activity, R.id.sensor_resolution_view));
        assertEquals("0.5", text(activity, R.id.sensor_power_view));
    }

    @Test
    public void sensorInfoWithoutSensorKeepsLayoutAndNamesNonWakeUpSensors() {
        // With no pressure sensor, the page still shows its views, but the name and type are
        // empty.
        MainActivity bare = launchOnTab(2);
        assertEquals("", text(bare, R.id.sensor_name_view));
        assertEquals("", text(bare, R.id.sensor_type_view));

        TestApp.addPressureSensor();
        // A sensor added with no wake-up flag set is named "Non-wake-up sensor" on a new launch.
        assertEquals("Non-wake-up sensor", text(launchOnTab(2), R.id.sensor_type_view));
    }

    private static void openMenu(MainActivity activity, int row) {
        ListView menu = activity.findViewById(R.id.menuList);
        // The row index is passed as both position and id.
        menu.performItemClick(menu.getChildAt(row), row, row);
        TestApp.idle();
    }

    @Test
    public void menuRowsShowAboutPolicyAndStorePage() {
        MainActivity activity = launchOnTab(3);
        ListView menu = activity.findViewById(R.id.menuList);
        assertTrue(menu.isShown());
        TextView about = (TextView) menu.getChildAt(1);
        assertEquals("\n About \n", about.getText().toString());
        assertNotNull(about.getCompoundDrawables()[0]);

        openMenu(activity, 1);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("About Barometer Data Logger", dialog.getTitle().toString());
        assertTrue(dialog.getMessage().toString().endsWith("Version: 1\nVersion Name: 1.0"));

        openMenu(activity, 2);
        dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Privacy Policy", dialog.getTitle().toString());
        TextView policy = (TextView) ((ScrollView) dialog.getView()).getChildAt(0);
        assertEquals(activity.getString(R.string.app_privacy_policy), policy.getText().toString());

        String id = "details?id=" + activity.getPackageName();
        // With checkActivities(true), starting an activity fails unless some app resolves the
        // intent, so only the store intents registered below can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent https = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + id));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(https, storeApp());
        // With only the https intent resolvable, the https page is opened.
        openMenu(activity, 3);
        assertEquals(https.getData(), shadowOf(activity).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + id));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, storeApp());
        // Once the market intent resolves as well, it is chosen over the https page.
        openMenu(activity, 3);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * A minimal ResolveInfo that the shadow package manager returns for the registered intent.
     */
    private static ResolveInfo storeApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Main";
        return info;
    }

    @Test
    public void removeAdsEndsUserCancelledAndAdsStayOn() {
        MainActivity activity = launchOnTab(3);
        openMenu(activity, 0);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // In this test setup, the Remove Ads row ends in a "User Cancelled" dialog, and ads stay
        // enabled.
        assertEquals("User Cancelled", dialog.getTitle().toString());
        assertTrue(MainActivity.adsEnabled);
    }

    @Test
    public void startAndResumeQueryPurchasesAndLoadTheFooterAd() {
        TestApp.storeConsent();
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle();
        AdView ad = started.get().findViewById(R.id.FooterAd_MainActivity);
        // Start loads the footer ad; the request is then cleared so that resume must load it
        // again.
        assertNotNull(ad.request);

        ad.request = null;
        started.pause().resume();
        TestApp.idle();
        assertNotNull(ad.request);
        started.pause().stop().destroy(); // the billing connection ends with the activity
        // Destroying the activity must leave its billing connection not ready.
        assertFalse(started.get().billingClient.isReady());
    }

    @Test
    public void placedAdRemovePurchaseTurnsAdsOffForGoodAndIsAcknowledged() throws Exception {
        TestApp.storeConsent();
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle();
        MainActivity activity = started.get();
        AdView ad = activity.findViewById(R.id.FooterAd_MainActivity);
        String[] token = new String[1];
        // The subclass marks itself ready, and its override of a only stores params.b in token, so
        // the test sees whether a was called and with which token.
        activity.billingClient = new BillingConnection(new PendingParams(), activity, activity.purchaseListener) {
            { ready = true; }

            @Override
            public void a(K0.a_2 params, PurchaseHandler listener) {
                token[0] = params.b;
            }
        };
        PurchaseHandler purchases = new PurchaseHandler(activity, 4);
        ad.request = null;
        // A purchase with purchaseState 4 leaves ads on, loads the ad again and passes no token.
        purchases.e(List.of(adRemove(4)));
        assertTrue(MainActivity.adsEnabled);
        assertNotNull(ad.request);
        assertNull(token[0]);

        // A purchase with purchaseState 1 turns ads off, hides the ad view and passes its token
        // "tok".
        purchases.e(List.of(adRemove(1)));
        TestApp.idle();
        assertFalse(MainActivity.adsEnabled);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals("tok", token[0]);

        ad.request = null;
        started.pause().resume();
        TestApp.idle();
        // With ads off, resume no longer requests an ad.
        assertNull(ad.request);
    }

    private static Purchase adRemove(int state) throws Exception {
        // The JSON holds the product id "adremove", the given purchaseState and the token "tok".
        return new Purchase("{\"productId\":\"adremove\",\"purchaseState\":" + state + ",\"purchaseToken\":\"tok\"}");
    }
}
