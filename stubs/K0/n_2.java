// Stand-in for Play Billing's purchases-query task (not served by Maven Central): there are never
// any purchases, so it hands the listener an empty list on the client's handler.
package K0;

import app.barometer.PurchaseHandler;

import billing.BillingConnection;

import com.google.android.gms.internal.play_billing.T_2;

import java.util.concurrent.Callable;

public final class n_2 implements Callable<Object> {
    public final BillingConnection client;
    public final PurchaseHandler listener;

    public n_2(BillingConnection client, PurchaseHandler listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.s().post(() -> listener.e(T_2.e));
        return null;
    }
}
