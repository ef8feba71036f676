// Stand-in for Play Billing's internal binder proxy base (not served by Maven Central): holds the
// remote binder and its interface descriptor. Note: E_2 in this package differs only in case.
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.IInterface;

public class e_2 implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    /** The int's meaning is unknown, so it is ignored. */
    public e_2(IBinder binder, String descriptor, int code) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
