/*
 * Implements BillingService on top of e_2 and passes the binder, string and int unchanged to its
 * constructor.
 */
package billing;

import android.os.IBinder;

import com.google.android.gms.internal.play_billing.e_2;

public final class BillingBinderProxy
  extends e_2
  implements BillingService
{
  public BillingBinderProxy(IBinder paramIBinder, String paramString, int paramInt)
  {
    super(paramIBinder, paramString, paramInt);
  }
}
