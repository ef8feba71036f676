// Stand-in for Play Billing's numbered task runnable (not served by Maven Central): case 6 is the
// purchases-query timeout, which reports the timeout and hands the listener an empty list.
package D0;

import K0.f_2;

import app.barometer.PurchaseHandler;

import billing.BillingConnection;

import com.google.android.gms.internal.play_billing.T_2;

public final class e_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;
    public final boolean d;

    public e_2(Object a, Object b, int c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        switch (c) {
            case 6:
                ((BillingConnection) a).u(24, 9, new f_2(-3));
                ((PurchaseHandler) b).e(T_2.e);
                return;
        }
    }
}
