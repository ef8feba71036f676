// Stand-in for Play Billing's alternative-billing client (not served by Maven Central): the same
// as BillingConnection; MainActivity never builds it because alternative billing is off.
package billing;

import android.content.Context;

import app.barometer.PurchaseHandler;

import pending.PendingParams;

public class AlternativeBillingConnection extends BillingConnection {
    public AlternativeBillingConnection(PendingParams params, Context context, PurchaseHandler listener) {
        super(params, context, listener);
    }

    public AlternativeBillingConnection(PendingParams params, Context context) {
        super(params, context);
    }
}
