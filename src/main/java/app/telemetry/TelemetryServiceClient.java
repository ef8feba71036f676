/*
 * Google Play services client for the service named by the IClientTelemetryService descriptor. Its
 * overrides tell the base GmsClient which action starts the service, which descriptor to expect
 * and which minimum Play services version to require. The binder that comes back is wrapped in
 * TelemetryServiceProxy.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryServiceClient extends GmsClient {
    /**
     * Must be non-null when the request extras are built, though none of its content goes into
     * them.
     */
    public final TelemetryLoggingOptions config;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings,
                                  TelemetryLoggingOptions config,
                                  o1.i_2 onConnectedListener, o1.i_2 onFailedListener) {
        super(context, looper, 270, clientSettings, onConnectedListener, onFailedListener);
        this.config = config;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final Feature[] getApiFeatures() {
        return y1.b_2.b;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // getClass() throws if config is null; the returned extras bundle is always empty.
        config.getClass();
        return new Bundle();
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface service = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A local interface is reused only when it is already a TelemetryServiceProxy; otherwise
        // the binder is wrapped with the same descriptor.
        return service instanceof TelemetryServiceProxy
                ? (TelemetryServiceProxy) service
                : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
