package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import c1.i_2;

import p1.j_2;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.a_2 {
    public final j_2 config;

    public TelemetryServiceClient(Context context, Looper looper, i_2 callbacks, j_2 config,
                                  o1.i_2 onConnectedListener, o1.i_2 onFailedListener) {
        super(context, looper, 270, callbacks, onConnectedListener, onFailedListener);
        this.config = config;
    }

    @Override
    public final int n() {
        return 203400000;
    }

    @Override
    public final String s() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String t() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final m1.c_2[] p() {
        return y1.b_2.b;
    }

    @Override
    public final Bundle q() {
        config.getClass();
        return new Bundle();
    }

    @Override
    public final IInterface o(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface service = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return service instanceof TelemetryServiceProxy
                ? (TelemetryServiceProxy) service
                : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    @Override
    public final boolean u() {
        return true;
    }
}
