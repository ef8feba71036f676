// Stand-in for Play Services' GmsClient (not served by Maven Central): it accepts its arguments
// and has no connect logic.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public abstract class GmsClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientSettings clientSettings;
    public final o1.i_2 onConnectedListener;
    public final o1.i_2 onFailedListener;

    public GmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
               o1.i_2 onConnectedListener, o1.i_2 onFailedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.clientSettings = clientSettings;
        this.onConnectedListener = onConnectedListener;
        this.onFailedListener = onFailedListener;
    }

    /**
     * Nothing in this stub calls these abstract methods, while Play Services' GmsClient reads them
     * when it connects to its service.
     */
    public abstract int getMinApkVersion();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract Feature[] getApiFeatures();

    public abstract Bundle getGetServiceRequestExtraArgs();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract boolean getUseDynamicLookup();
}
