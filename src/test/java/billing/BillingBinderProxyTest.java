/*
 * Checks that a BillingBinderProxy serves as a BillingService and that asBinder returns the very
 * binder it was built with.
 */
package billing;

import static org.junit.Assert.assertSame;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingBinderProxyTest {
    @Test
    public void isBillingServiceOverItsBinder() {
        Binder binder = new Binder();
        BillingService service = new BillingBinderProxy(binder, "d", 1);
        assertSame(binder, service.asBinder());
    }
}
