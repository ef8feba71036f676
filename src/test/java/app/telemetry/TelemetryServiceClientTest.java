package app.telemetry;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelemetryServiceClientTest {
    private static final String NAME = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    @Test
    public void namesServiceAndWrapsBinderUnlessItHasOwnProxy() {
        TelemetryServiceClient client = new TelemetryServiceClient(RuntimeEnvironment.getApplication(),
                Looper.getMainLooper(), null, new p1.j_2(), null, null);
        assertEquals(NAME, client.s());
        assertNull(client.o(null));
        Binder binder = new Binder();
        assertSame(binder, client.o(binder).asBinder());
        TelemetryServiceProxy own = new TelemetryServiceProxy(new Binder(), "x");
        binder.attachInterface(own, NAME);
        assertSame(own, client.o(binder));
    }
}
