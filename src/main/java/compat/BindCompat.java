package compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/**
 * The API 29 bindService overload that takes an executor.
 */
public final class BindCompat {

    /**
     * Binds with 4225 (BIND_AUTO_CREATE | BIND_ADJUST_WITH_ACTIVITY | BIND_INCLUDE_CAPABILITIES),
     * the same flags as the pre-29 path.
     */
    public static boolean bindService(Context context, Intent intent, Executor executor,
                                      ServiceConnection connection) {
        return context.bindService(intent, 4225, executor, connection);
    }
}
