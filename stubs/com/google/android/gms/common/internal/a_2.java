// Stand-in for Play Services' obfuscated GmsClient base com.google.android.gms.common.internal.a_2
// (Play Services is not served by Maven Central): it accepts its arguments and has no connect logic.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class a_2 {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final c1.i_2 callbacks;
    public final o1.i_2 onConnectedListener;
    public final o1.i_2 onFailedListener;

    public a_2(Context context, Looper looper, int serviceId, c1.i_2 callbacks,
               o1.i_2 onConnectedListener, o1.i_2 onFailedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.callbacks = callbacks;
        this.onConnectedListener = onConnectedListener;
        this.onFailedListener = onFailedListener;
    }

    // minimum Play Services version
    public abstract int n();

    // service interface descriptor
    public abstract String s();

    // start action
    public abstract String t();

    // API features
    public abstract m1.c_2[] p();

    // extra bind arguments
    public abstract Bundle q();

    // wraps the service binder
    public abstract IInterface o(IBinder binder);

    public abstract boolean u();
}
