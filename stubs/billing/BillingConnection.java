// Stand-in for Play Billing's BillingClient (not served by Maven Central; also replaces K0.c_2):
// connects asynchronously on the main looper and always answers unpaid.
package billing;

import K0.A_2;
import K0.a_2;
import K0.e_2;
import K0.f_2;
import K0.h_2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.barometer.PurchaseHandler;

import callbacks.ConnectionCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import pending.PendingParams;

/**
 * Unlike Play Billing's client, this one reaches no billing service; each answer is built in place
 * and posted to the main looper.
 */
public class BillingConnection {
    public final PurchaseHandler listener;
    public boolean ready;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Runs each task at once on the calling thread. */
    public final ExecutorService executor = new AbstractExecutorService() {
        private boolean shutdown;

        @Override
        public void execute(Runnable task) {
            task.run();
        }

        @Override
        public void shutdown() {
            shutdown = true;
        }

        @Override
        public List<Runnable> shutdownNow() {
            shutdown = true;
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return shutdown;
        }

        @Override
        public boolean isTerminated() {
            return shutdown;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    };

    /**
     * The params and context are ignored.
     */
    public BillingConnection(PendingParams params, Context context, PurchaseHandler listener) {
        this.listener = listener;
    }

    public BillingConnection(PendingParams params, Context context) {
        this(params, context, null);
    }

    public void startConnection(ConnectionCallback callback) {
        handler.post(() -> {
            ready = true;
            callback.onBillingSetupFinished(new f_2(0));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * While ready, each requested product yields the same fixed in-app details with id adremove,
     * whatever the query names.
     */
    public void queryProducts(ProductQuery query, PurchaseHandler productsListener) {
        if (!ready) {
            handler.post(() -> productsListener.b(A_2.k, new ArrayList()));
            return;
        }
        ArrayList details = new ArrayList();
        for (int i = 0; i < query.products.size(); i++) {
            details.add(new h_2(new JSONObject(Map.of("productId", "adremove", "type", "inapp"))));
        }
        handler.post(() -> productsListener.b(new f_2(0), details));
    }

    public void u(int reason, int op, f_2 result) {
        Log.d("BillingClient", "reason " + reason + ", operation " + op + ", code " + result.a);
    }

    /**
     * With this class's executor the task runs inline during submit, so the delayed check finds it
     * done and onTimeout does not run.
     */
    public static Future<?> f(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        try {
            Future<?> future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone()) onTimeout.run();
            }, timeoutMs);
            return future;
        } catch (Exception e) {
            Log.w("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    public Handler s() {
        return handler;
    }

    public ExecutorService j() {
        return executor;
    }

    public f_2 g() {
        return ready ? new f_2(6) : A_2.k;
    }

    /** Launches the purchase flow; it always ends "user cancelled". */
    public f_2 c(Activity activity, e_2 flowParams) {
        handler.post(() -> listener.d(new f_2(1), null));
        return new f_2(1);
    }

    /** Acknowledges a purchase; nothing is ever owned, so the answer is ITEM_NOT_OWNED. */
    public void a(a_2 ackParams, PurchaseHandler ackListener) {
        handler.post(() -> ackListener.a(new f_2(8)));
    }
}
