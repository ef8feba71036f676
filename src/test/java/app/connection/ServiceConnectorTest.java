/*
 * Drives ServiceConnector against Robolectric's application shadow. Unbinding a connection that
 * was never bound, while unbindService is set to throw IllegalArgumentException, must return
 * without the exception. Binding to an installed package flagged FLAG_STOPPED returns false.
 * Binding to any other component, or to an action-only intent, returns true.
 */
package app.connection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tracker.TrackedServiceConnection;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectorTest {
    @Test
    public void unbindsQuietlyRefusesStoppedPackageAndBindsOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        TrackedServiceConnection conn = new TrackedServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {}
            public void onServiceDisconnected(ComponentName name) {}
        };
        ServiceConnector connector = new ServiceConnector();
        // Makes the shadow throw the way a real unbind of an unknown connection does. The next
        // call then shows that the connector absorbs it.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        connector.unbindService(app, conn); // never bound
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.stopped";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertFalse(connector.bindService(app, "n", new Intent().setClassName("com.example.stopped", "S"), conn, null));
        // com.example.other is never installed, and the bind still returns true.
        assertTrue(connector.bindService(app, "n", new Intent().setClassName("com.example.other", "S"), conn, null));
        assertTrue(connector.bindService(app, "n", new Intent("a.b"), conn, Runnable::run));
    }
}
