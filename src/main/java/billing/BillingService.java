package billing;

import android.os.IInterface;

/**
 * The billing service's binder interface; BillingBinderProxy is its proxy.
 */
public interface BillingService extends IInterface {
}
