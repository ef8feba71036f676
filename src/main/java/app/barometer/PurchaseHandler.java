/*
 * Callbacks for the in-app purchase flow that removes ads; the mode field chooses the branch only
 * in b, while a, d, onActivityResult and e ignore it. In mode 2, b passes a new mode-4 handler to
 * the billing connection, and that handler's e receives a purchase list: an owned "adremove"
 * purchase hides the ads and is acknowledged, otherwise an ad is loaded. In other modes, b builds
 * parameters from the first product's details and hands them to billingClient.c. d reports a
 * purchase outcome with dialogs, and onActivityResult reacts to the notification permission
 * answer.
 */
package app.barometer;

import K0.A_2;
import K0.h_2;
import K0.n_2;
import K0.x_2;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import c1.c0_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.E_2;
import com.google.android.gms.internal.play_billing.T_2;
import com.google.android.gms.internal.play_billing.p0;
import com.belnonex.k.zachariah.barometerandroid.MainActivity;
import com.belnonex.k.zachariah.barometerandroid.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PurchaseHandler implements ActivityResultCallback {
    public final MainActivity activity;
    /**
     * Read only by b: 2 picks the branch that creates a mode-4 handler, and any other value picks
     * the one that builds parameters from product details.
     */
    public final int mode;

    public PurchaseHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void b(K0.f_2 billingResult, ArrayList productDetailsList) {
        final MainActivity mainActivity = activity;
        switch (mode) {
            case 2:
                // Any non-zero result code ends the call with nothing done.
                if (billingResult.a == 0) {
                    billing.BillingConnection billingClient = mainActivity.billingClient;
                    PurchaseHandler purchasesListener = new PurchaseHandler(mainActivity, 4);
                    billingClient.getClass();
                    // On each failure branch below, the mode-4 handler's e is called directly with
                    // T_2.e, so it still gets a list to act on.
                    if (!billingClient.isReady()) {
                        billingClient.u(2, 9, A_2.k);
                        purchasesListener.e(T_2.e);
                    } else if (TextUtils.isEmpty("inapp")) {
                        p0.f("BillingClient", "Please provide a valid product type.");
                        billingClient.u(50, 9, A_2.f);
                        purchasesListener.e(T_2.e);
                    } else if (billing.BillingConnection.f(new n_2(billingClient, purchasesListener), 30000L, new D0.e_2(billingClient, purchasesListener, 6, false), billingClient.s(), billingClient.j()) == null) {
                        billingClient.u(25, 9, billingClient.g());
                        purchasesListener.e(T_2.e);
                    }
                }
                break;
            default:
                // Nothing happens on a non-zero code or an empty list. Only element 0 is turned
                // into parameters, so with three products only the first is used.
                if (billingResult.a == 0 && !productDetailsList.isEmpty()) {
                    h_2 productDetails = (h_2) productDetailsList.get(0);
                    c0_2 builder = new c0_2(8, false);
                    builder.j = productDetails;
                    // builder.j holds the product details and builder.k holds the token read from
                    // productDetails.a().a, which is copied only when both a() and the token are
                    // non-null.
                    if (productDetails.a() != null) {
                        productDetails.a().getClass();
                        String offerToken = productDetails.a().a;
                        if (offerToken != null) {
                            builder.k = offerToken;
                        }
                    }
                    // Missing details always throw, and details whose h field is non-null throw
                    // when no token was found.
                    if (((h_2) builder.j) == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    } else if (((h_2) builder.j).h != null && ((String) builder.k) == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    } else {
                        lists.FixedList productDetailsParams = lists.Lists.of(new K0.d(builder));
                        ArrayList paramsList = new ArrayList<>(productDetailsParams);
                        boolean paramsEmpty = paramsList.isEmpty();
                        if (!paramsEmpty) {
                            paramsList.forEach(new x_2());
                            K0.e_2 flowParams = new K0.e_2();
                            // flowParams.a is true only when the first parameter's JSON has a
                            // non-empty packageName.
                            flowParams.a = !paramsEmpty && !((K0.d) paramsList.get(0)).a.b.optString("packageName").isEmpty();
                            int hasOldPurchaseInfo = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null) ? 1 : 0;
                            boolean noExternalTransactionId = TextUtils.isEmpty(null);
                            if (hasOldPurchaseInfo != 0 && !noExternalTransactionId) {
                                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            } else {
                                flowParams.b = new b2.e_2(2);
                                flowParams.d = new ArrayList<>();
                                flowParams.c = E_2.k(paramsList);
                                // The activity goes in as the host, with the assembled list
                                // already in flowParams.c.
                                mainActivity.billingClient.c(mainActivity, flowParams);
                            }
                            break;
                        }
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                }
                return;
        }
    }

    /**
     * Shows a confirmation toast only for result code 0; any other code is silent.
     */
    public final void a(K0.f_2 billingResult) {
        int code = billingResult.a;
        MainActivity mainActivity = activity;
        if (code == 0) {
            Toast.makeText(mainActivity, "Purchase acknowledged and confirmed.", Toast.LENGTH_SHORT).show();
        }
    }

    public final void d(K0.f_2 billingResult, List purchases) {
        MainActivity mainActivity = activity;
        // Code 1 shows the cancellation dialog whatever the list holds. Any other code, or code 0
        // with a null list, shows the error dialog, whose text also covers an already-bought
        // product.
        if (billingResult.a != 0 || purchases == null) {
            if (billingResult.a == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle("User Cancelled");
                builder.setMessage("Purchase Cancelled. Please try again if you want to purchase.");
                builder.setNegativeButton("Ok", null).setIcon(R.mipmap.ic_launcher).create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle("Error or Already Purchased");
                builder.setMessage("An error occurred in the purchase. Please try again if you want to purchase. If you already purchased this product please ignore this message.");
                builder.setNegativeButton("Ok", null).setIcon(R.mipmap.ic_launcher).create().show();
            }
        } else {
            // Each purchase in the list gets its own dialog, so several purchases stack several
            // dialogs.
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                JSONObject purchaseJson = purchase.c;
                // A missing purchaseState defaults to 1 and counts as completed; only state 4
                // reaches the pending dialog.
                if (purchaseJson.optInt("purchaseState", 1) != 4) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle("Purchase Successful!");
                    builder.setMessage("Purchase Successful! Thank you for your support! Ads will now be removed for all play modes!");
                    builder.setNegativeButton("Ok", null).setIcon(R.mipmap.ic_launcher).create().show();
                    // Clearing the static flag affects every MainActivity instance, and posting
                    // AdViewUpdater in mode 0 hides the footer ad on the UI thread.
                    MainActivity.adsEnabled = false;
                    mainActivity.runOnUiThread(new AdViewUpdater(mainActivity, 0));
                } else {
                    purchaseJson = purchase.c;
                    if (purchaseJson.optInt("purchaseState", 1) != 4) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle("Purchase Not Completed");
                        builder.setMessage("Purchase not completed. Please try again if you want to purchase.");
                        builder.setNegativeButton("Ok", null).setIcon(R.mipmap.ic_launcher).create().show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle("Purchase Pending");
                        builder.setMessage("Purchase Pending. Please complete the purchase.");
                        builder.setNegativeButton("Ok", null).setIcon(R.mipmap.ic_launcher).create().show();
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityResult(Object value) {
        // The value is treated as a Boolean, and unboxing throws if it is null. True does nothing;
        // false offers to open App Info through NotificationSettingsListener.
        Boolean bool = (Boolean) value;
        boolean booleanValue = bool.booleanValue();
        MainActivity mainActivity = activity;
        if (!booleanValue) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setIcon(R.drawable.ic_notifications);
            builder.setTitle("Enable Notification Permission in App Info Settings?");
            builder.setMessage("Would you like to go to the App Info page to enable Notification Permissions?\nThe Notification Permission is required to be granted for your Android Version.");
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Yes", new NotificationSettingsListener(mainActivity)).create().show();
        }
    }

    public final void e(List purchases) {
        final MainActivity mainActivity = activity;
        // An empty list goes straight to loadAd.
        if (!purchases.isEmpty()) {
            Purchase purchase = (Purchase) purchases.get(0);
            final ArrayList<String> productIds = new ArrayList<>();
            JSONObject purchaseJson = purchase.c;
            // Product ids come from the productIds array when present, and otherwise from the
            // single productId field. Element 0 is read next, so at least one id must be found.
            if (purchaseJson.has("productIds")) {
                JSONArray productIdArray = purchaseJson.optJSONArray("productIds");
                if (productIdArray != null) {
                    for (int index = 0; index < productIdArray.length(); index++) {
                        productIds.add(productIdArray.optString(index));
                    }
                }
            } else if (purchaseJson.has("productId")) {
                productIds.add(purchaseJson.optString("productId"));
            }
            // Case is ignored, so ADREMOVE matches too; any other first product id leaves the ads
            // alone and loads none.
            if (productIds.get(0).equalsIgnoreCase("adremove")) {
                purchaseJson = ((Purchase) purchases.get(0)).c;
                // State 4 keeps the ads and loads one. Any other state, including a missing one,
                // removes the ads and then acknowledges the purchase.
                if (purchaseJson.optInt("purchaseState", 1) != 4) {
                    MainActivity.adsEnabled = false;
                    mainActivity.runOnUiThread(new AdViewUpdater(mainActivity, 0));
                    JSONObject purchase2 = ((Purchase) purchases.get(0)).c;
                    // The token comes from the token field, falling back to purchaseToken, and
                    // goes into acknowledgeParams.b; a mode-5 handler is passed along with it.
                    String token = purchase2.optString("token", purchase2.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    K0.a_2 acknowledgeParams = new K0.a_2();
                    acknowledgeParams.b = token;
                    mainActivity.billingClient.a(acknowledgeParams, new PurchaseHandler(mainActivity, 5));
                    return;
                }
                mainActivity.loadAd();
            }
            return;
        }
        mainActivity.loadAd();
    }
}
