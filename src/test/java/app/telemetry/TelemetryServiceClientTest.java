/*
 * Checks TelemetryServiceClient's binder glue. It reports the IClientTelemetryService descriptor
 * and maps a null binder to null. A plain binder is wrapped so that asBinder returns it, and a
 * local interface attached under that descriptor is returned as it is.
 */
package app.telemetry;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Looper;

import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelemetryServiceClientTest {
    private static final String NAME = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    @Test
    public void namesServiceAndWrapsBinderUnlessItHasOwnProxy() {
        // Built on the main looper with null for the other arguments; only the descriptor and the
        // interface mapping are exercised.
        TelemetryServiceClient client = new TelemetryServiceClient(RuntimeEnvironment.getApplication(),
                Looper.getMainLooper(), null, new TelemetryLoggingOptions(), null, null);
        assertEquals(NAME, client.getServiceDescriptor());
        assertNull(client.createServiceInterface(null));
        Binder binder = new Binder();
        assertSame(binder, client.createServiceInterface(binder).asBinder());
        TelemetryServiceProxy own = new TelemetryServiceProxy(new Binder(), "x");
        // Once attached, the same instance must come back, not a new wrapper around the binder.
        binder.attachInterface(own, NAME);
        assertSame(own, client.createServiceInterface(binder));
    }
}
