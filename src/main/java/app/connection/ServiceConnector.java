/*
 * Binds and unbinds a tracked service connection for a caller. bindService first checks whether
 * the target component's package is marked stopped; if it is, it logs a warning and returns false
 * without binding. Otherwise it binds with a fixed flag set, using the executor overload on API 29
 * and above when an executor is given. unbindService swallows the exceptions that unbinding an
 * unknown or already unbound connection can raise.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import tracker.TrackedServiceConnection;

public final class ServiceConnector  {
    public static final Object lock = new Object();
    public static volatile ServiceConnector instance;




    public boolean bindService(Context context, String name, Intent bounded, TrackedServiceConnection serviceConnection, Executor executor) {
        ComponentName component = bounded.getComponent();
        // Intents with no explicit component skip the stopped check and go straight to binding.
        if (component != null) {
            String packageName = component.getPackageName();
            boolean stopped;
            try {
                stopped = (context.getPackageManager()
                        .getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
            } catch (PackageManager.NameNotFoundException exception) {
                // A package that can't be found is treated as not stopped, so the bind is still
                // attempted and its result is returned.
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }


        // Both calls pass the same flags, so the only difference between them is whether callbacks
        // run on the given executor.
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return context.bindService(bounded, 4225, executor, serviceConnection);
        }

        return context.bindService(bounded, serviceConnection, 4225);
    }

    public void unbindService(Context context, TrackedServiceConnection serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException exception) {
        }
    }
}
