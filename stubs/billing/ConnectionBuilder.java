// Stand-in for Play Billing's BillingClient.Builder (not served by Maven Central): holds what
// MainActivity sets; alternative billing is never turned on.
package billing;

import android.content.Context;

public class ConnectionBuilder {
    public final Context context;
    public Object pendingParams;
    public Object listener;

    public ConnectionBuilder(Context context) {
        this.context = context;
    }

    public boolean useAlternative() {
        return false;
    }
}
