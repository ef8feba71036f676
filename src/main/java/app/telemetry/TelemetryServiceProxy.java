/*
 * Minimal IInterface that holds a binder and its descriptor and hands the binder back from
 * asBinder; TelemetryServiceClient creates it in createServiceInterface.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;

public final class TelemetryServiceProxy implements IInterface {
    public final IBinder binder;
    public final String interfaceDescriptor;

    public TelemetryServiceProxy(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
