/*
 * Hosts the app's main screen and ties together first-run privacy consent, product billing and the
 * logging service. onCreate shows either the privacy-policy fragment or the tabbed container,
 * depending on the database row, then builds a billing connection whose product query comes from
 * the instance initializer. onResume and the REMOVE_ADS action re-query those products. onStart
 * binds to SaveService only when it is already running, onServiceConnected hands the service a
 * reference back to this activity, and onStop releases the binding. showFragment dispatches UI
 * changes by action string.
 */
package com.belnonex.k.zachariah.barometerandroid;

import android.app.ActivityManager;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.BackStackRecord;

import app.barometer.AdViewUpdater;
import app.barometer.BarometerDatabaseHelper;
import app.barometer.PurchaseHandler;

import billing.AlternativeBillingConnection;
import billing.BillingConnection;
import billing.ConnectionBuilder;
import billing.ProductEntry;
import billing.ProductQuery;

import callbacks.ConnectionCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.play_billing.E_2;
import com.belnonex.k.zachariah.barometerandroid.service.SaveService;

import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;

import androidx.activity.result.ActivityResultLauncher;

import lists.FixedList;
import lists.FixedListIterator;
import lists.Lists;

import listeners.ActivityListener;

import adapter.TabsPagerAdapter;

import pending.PendingParams;

import records.SaveBinder;

import app.ui.FileListFragment;
import app.ui.ScrollAgreementFragment;
import app.ui.TabsFragment;

import viewsupport.InsetsHandler;

/**
 * The activity is its own ServiceConnection, so bindService in onStart and unbindService in onStop
 * both pass this.
 */
public class MainActivity extends FragmentActivity implements ActivityListener, ServiceConnection {
    /**
     * Static, so the value is shared by every instance in the process; loadAd does nothing while
     * it is false.
     */
    public static boolean adsEnabled = true;
    public final String fileName = "";
    public FragmentManager fragmentManager;
    public TabsFragment appContainerFragment;
    public BackStackRecord fragmentTransaction;
    public SaveService saveService;
    public BillingConnection billingClient;
    /**
     * SaveService sets this to false when it handles the notification's CLOSE action, and then
     * sends it as SAVEFILE 0.
     */
    public boolean saveFile = false;
    /** Whether this activity holds a binding to SaveService, which onStop and the save button release. */
    public boolean bound = false;
    /**
     * Passed to the billing builder in onCreate as the purchase-update listener; being final and
     * non-null, it always passes the builder's listener check.
     */
    public final PurchaseHandler purchaseListener = new PurchaseHandler(this, 0);
    /**
     * Assigned once by the instance initializer and reused by the product queries in onResume and
     * in the REMOVE_ADS case.
     */
    public final ProductQuery productParams;
    public SensorManager sensorManager;
    public final ActivityResultLauncher notificationPermissionLauncher;

    {
        // Runs before the constructor body. It builds a list of one ProductEntry and adds the type
        // "inapp" to a set once per entry. It then rejects an empty list, more than one type, or a
        // null result from E_2.k before copying the products into productParams.
        ProductQuery query = new ProductQuery();
        FixedList productList = Lists.of(new ProductEntry());

        if (productList.isEmpty()) throw new IllegalArgumentException("Product list cannot be empty.");

        HashSet<String> hashSet = new HashSet<>();
        FixedListIterator it = productList.listIterator(0);
        while(it.hasNext()) {
            it.next();
            hashSet.add("inapp");
        }

        if (hashSet.size() > 1) throw new IllegalArgumentException("All products should be of the same product type.");

        query.products = E_2.k(productList);

        if (query.products == null) throw new IllegalArgumentException("Product list must be set to a non empty list.");

        ProductQuery params = new ProductQuery();
        params.products = query.products;
        productParams = params;
    }

    public MainActivity() {
        super();
        // registerForActivityResult must be called before the activity is started, and calling it
        // from the constructor meets that rule; the PurchaseHandler built with 1 receives the
        // result.
        this.notificationPermissionLauncher = registerForActivityResult(new ActivityResultContract(3), new PurchaseHandler(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);

        View mainView = findViewById(R.id.main);
        InsetsHandler resizeMainView = new InsetsHandler(11);
        // The listener gets the root view's window insets, which edge-to-edge drawing leaves for
        // the app to handle.
        mainView.setOnApplyWindowInsetsListener(resizeMainView);
        fragmentManager = getSupportFragmentManager();

        // An empty database marks a first run: a default row is written with privacy-policy flag 0
        // and the policy is shown. On later runs the policy keeps appearing until the stored flag
        // reads as accepted, and only then does the tab container appear.
        BarometerDatabaseHelper dBase = new BarometerDatabaseHelper(this);
        if (!dBase.hasRows()) {
            dBase.insertDefaultRow();
            dBase.setPrivacyPolicy(0);
            showPrivacyPolicy();
        } else if (!dBase.isPrivacyPolicyAccepted()) showPrivacyPolicy();
        else showFragment("APP_CONTAINER_FRAGMENT");

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager.getDefaultSensor(6) != null)
            sensorManager.getDefaultSensor(6);

        // Both the listener and the pending-purchase params are set just before the checks, so
        // neither exception fires as the code stands.
        ConnectionBuilder builder = new ConnectionBuilder(this);
        builder.pendingParams = new PendingParams();
        builder.listener = this.purchaseListener;
        if (builder.listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        if (builder.pendingParams == null) throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        PendingParams pendingPurchasesParams = (PendingParams) builder.pendingParams;

        BillingConnection buildClient;
        // The listener passed the check above, so this branch is the one taken, and useAlternative
        // chooses between the two connection classes.
        if (builder.listener != null) {
            PurchaseHandler purchaseListener = (PurchaseHandler) builder.listener;
            if (builder.useAlternative()) buildClient = new AlternativeBillingConnection(pendingPurchasesParams, this, purchaseListener);
            else buildClient = new BillingConnection(pendingPurchasesParams, this, purchaseListener);
        } else if (builder.useAlternative()) buildClient = new AlternativeBillingConnection(pendingPurchasesParams, this);
        else buildClient = new BillingConnection(pendingPurchasesParams, this);

        billingClient = buildClient;
        // The outcome of the connection attempt goes to the ConnectionCallback; onResume queries
        // products only once isReady reports true.
        billingClient.startConnection(new ConnectionCallback(8, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends the billing connection opened in onCreate, then cancels notifications 0 and 100 and
        // any others this app has posted.
        if (billingClient != null) billingClient.endConnection();
        NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        notificationManager.cancel(0); notificationManager.cancel(100); notificationManager.cancelAll();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1002 with a first result of PERMISSION_GRANTED shows the toast; a
        // denial or an empty result array does nothing.
        if (requestCode == 1002 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "ALLOWED", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Queries only when a client exists and reports ready; otherwise resuming does nothing for
        // billing.
        if (!(billingClient == null || !billingClient.isReady()))
        billingClient.queryProducts(productParams, new PurchaseHandler(this, 2));
    }

    /** Defines callbacks for service binding, passed to bindService() */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds because SaveService.onBind returns its SaveBinder. Storing this activity
        // in the service lets its CLOSE handling read saveService, saveFile and fileName.
        SaveBinder binder = (SaveBinder) service;
        saveService = binder.service;
        saveService.activity = MainActivity.this;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {saveService = null;
        NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        notificationManager.cancel(5); notificationManager.cancel(105); notificationManager.cancelAll();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Because the service must already be running, BIND_AUTO_CREATE never creates it from
        // here. bound keeps the result of bindService, so onStop unbinds only a binding that was
        // actually made.
        if (isServiceRunning()) bound = bindService(new Intent(this, SaveService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Releases the binding that onStart or the save button made, whether or not the service
        // still runs.
        if (bound) unbindService(this);
        bound = false;
    }

    public final void loadAd() {
        if (adsEnabled) {
            // An IllegalStateException from building or loading the ad is handled by posting
            // AdViewUpdater to the UI thread; any other exception is only printed.
            try {
                AdRequest.Builder adBuilder = new AdRequest.Builder(15);
                AdRequest adRequest = new AdRequest(adBuilder);
                AdView mAdView = findViewById(R.id.FooterAd_MainActivity);
                mAdView.loadAd(adRequest);
            } catch (IllegalStateException illegalStateException) {
                runOnUiThread(new AdViewUpdater(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean isServiceRunning() {
        // Looks for a running service whose class name equals SaveService's. On Android 8.0 and
        // later this list holds only the caller's own services, which is where SaveService
        // appears.
        for (ActivityManager.RunningServiceInfo serviceRunning : ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                .getRunningServices(Integer.MAX_VALUE)) {
            if (SaveService.class.getName().equals(serviceRunning.service.getClassName())) return true;
        }
        return false;
    }

    public final void showPrivacyPolicy() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = new BackStackRecord(fragmentManager);

        // Looking up by tag reuses a policy fragment the manager already holds, for example after
        // the activity is recreated, instead of adding a second one.
        ScrollAgreementFragment privacyPolicy = (ScrollAgreementFragment) fragmentManager.findFragmentByTag("PRIVACY_POLICY_FRAGMENT");
        if (privacyPolicy == null) {
            privacyPolicy = new ScrollAgreementFragment();
            // A new policy fragment starts with accept disabled and LOAD_TYPE 0 in its arguments.
            privacyPolicy.acceptEnabled = false;
            Bundle privacyPolicyTab = new Bundle(); privacyPolicyTab.putInt("LOAD_TYPE", 0);
            privacyPolicy.setArguments(privacyPolicyTab);

            BackStackRecord privacyPolicyTransaction = new BackStackRecord(fragmentManager);
            privacyPolicyTransaction.doAddOp(R.id.fragment_container, privacyPolicy, "PRIVACY_POLICY_FRAGMENT", 2);
            // commitInternal(false) is the path commit() takes, so it throws if the activity has
            // already saved its state; only a newly created fragment gets the open transition.
            privacyPolicyTransaction.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN; privacyPolicyTransaction.commitInternal(false);
        } else {
            BackStackRecord privacyPolicyTransaction = new BackStackRecord(fragmentManager);
            privacyPolicyTransaction.doAddOp(R.id.fragment_container, privacyPolicy, "PRIVACY_POLICY_FRAGMENT", 2);
            privacyPolicyTransaction.commitInternal(false);
        }
        fragmentTransaction.doAddOp(R.id.fragment_container, privacyPolicy, "PRIVACY_POLICY_FRAGMENT", 2);
    }

    public final void showFragment(String action) {
        // A null action throws NullPointerException from the string switch, and an unmatched
        // action does nothing.
        switch (action) {
            case "APP_CONTAINER_FRAGMENT": {
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = new BackStackRecord(fragmentManager);
                // The found or created fragment is stored in appContainerFragment, which
                // UPDATE_FILES_LIST depends on; until this case has run, that field is null and
                // file-list updates are ignored.
                appContainerFragment = (TabsFragment) fragmentManager.findFragmentByTag("APP_CONTAINER_FRAGMENT");
                if (appContainerFragment == null) {
                    appContainerFragment = new TabsFragment();
                    BackStackRecord appContainerTransaction = new BackStackRecord(fragmentManager);
                    appContainerTransaction.doAddOp(R.id.fragment_container, appContainerFragment, "APP_CONTAINER_FRAGMENT", 2);
                    appContainerTransaction.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN; appContainerTransaction.commitInternal(false);
                } else {
                    BackStackRecord appContainerTransaction = new BackStackRecord(fragmentManager);
                    appContainerTransaction.doAddOp(R.id.fragment_container, appContainerFragment, "APP_CONTAINER_FRAGMENT", 2);
                    appContainerTransaction.commitInternal(false);
                }
                break;
            } case "PRIVACY_POLICY_FRAGMENT": {
                showPrivacyPolicy();
                break;
            } case "REMOVE_ADS": {

                if (billingClient != null) {
                    // Reuses the initializer's query, with the PurchaseHandler built with 3
                    // handling the answer; unlike onResume, this path only requires a non-null
                    // client, not a ready one.
                    billingClient.queryProducts(productParams, new PurchaseHandler(this, 3));
                }
                break;
            } case "UPDATE_FILES_LIST": {
                if (appContainerFragment != null) {
                    TabsPagerAdapter adapter = appContainerFragment.pagerAdapter;
                    // The list is rebuilt only while tab position 1 is selected and both the pager
                    // adapter and its file-list fragment exist.
                    if (adapter != null && appContainerFragment.tabLayout.getSelectedTabPosition() == 1) {
                        FileListFragment fileListFragment = adapter.fileListFragment;
                        if (fileListFragment != null) fileListFragment.setupRecycler();
                    }
                }
            }
        }
    }
}
