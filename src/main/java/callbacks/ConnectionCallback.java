package callbacks;

import K0.f_2;

import app.barometer.PurchaseHandler;

import com.belnonex.k.zachariah.barometerandroid.MainActivity;

/**
 * Billing connection listener. Case 8 (MainActivity's): once setup finishes OK, queries the
 * products as onResume does, because the first onResume comes before the connection is ready.
 */
public final class ConnectionCallback {
    public final int mode;
    public final Object target;

    public ConnectionCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public void onBillingSetupFinished(f_2 billingResult) {
        switch (mode) {
            case 8:
                if (billingResult.a == 0) {
                    MainActivity activity = (MainActivity) target;
                    activity.billingClient.queryProducts(activity.productParams, new PurchaseHandler(activity, 2));
                }
                return;
        }
    }
}
