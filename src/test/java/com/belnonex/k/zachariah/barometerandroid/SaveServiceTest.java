/*
 * Robolectric tests that drive MainActivity's save button and SaveService together through the
 * shadow application. `launch` builds the activity and a ServiceController and points
 * `bindService` at that controller's binder. `pressSave` types a name and clicks the logo.
 * `runStartedCommand` takes the queued start intent and feeds it to the controller, then runs the
 * main looper. The tests then read toasts, dialogs, the foreground notification's custom view, the
 * sensor listeners and the CSV file the service writes. Each test must call launch, then
 * pressSave, then runStartedCommand, in that order.
 */
package com.belnonex.k.zachariah.barometerandroid;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnonex.k.zachariah.barometerandroid.service.SaveService;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging to a file: the save toggle, SaveService, its notification and the notification permission. */
@RunWith(RobolectricTestRunner.class)
public class SaveServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every test that saves under the name "walk" reads its output here; the first test shows the
     * app itself adds the ".csv" suffix to the FILENAME extra.
     */
    private final File file = new File(app.getExternalFilesDir(null), "walk.csv");
    private Sensor sensor;
    private MainActivity activity;
    private ServiceController<SaveService> service;

    @Before
    public void setUp() {
        sensor = TestApp.addPressureSensor();
        // Storage must report mounted before the service writes; removedStorageGetsNoFile switches
        // it to removed after the service has started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The live page; binding to SaveService gives MainActivity the binder of the service built here. */
    private void launch(boolean notificationsAllowed) {
        // Only with this grant does pressing save start the service; without it the activity asks
        // for the permission instead, as the last test shows.
        if (notificationsAllowed) shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        activity = TestApp.launchWithConsent();
        service = Robolectric.buildService(SaveService.class);
        // Registering this binder makes the activity's connection receive the instance that
        // `service.get()` returns, so tests can compare `activity.saveService` against it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SaveService.class), service.get().binder);
    }

    private void pressSave(String name) {
        ((EditText) activity.findViewById(R.id.nameEdit)).setText(name);
        activity.findViewById(R.id.sd_logo).performClick();
    }

    /** Runs the service with the command the app (or the notification receiver) started it with. */
    private void runStartedCommand(int startId) {
        // getNextStartedService removes the intent from the queue, unlike the peek calls in the
        // tests, so each intent is consumed once.
        service.withIntent(shadowOf(app).getNextStartedService());
        // onCreate runs once per service instance; later commands, such as notification actions
        // with start ids 2 and 3, reach the same running service.
        if (startId == 1) service.create();
        service.startCommand(0, startId);
        // Clearing the queue stops an older intent from being taken by the next call.
        shadowOf(app).clearStartedServices();
        // Idling runs the work the command posted to the main looper before the test asserts.
        TestApp.idle();
    }

    private View notificationView() {
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        // Inflating the RemoteViews gives real views, so tests can read the file name and click
        // the close image, whose click sends the notification's pending intent.
        return shown.contentView.apply(activity, new FrameLayout(activity));
    }

    @Test
    public void saveButtonChecksNameStartsAndBindsServiceThenEndsIt() {
        launch(true);
        // An empty name only shows the dialog; no start intent is queued.
        pressSave("");
        assertEquals("File Name Empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(app).peekNextStartedService());

        pressSave("walk");
        assertEquals("Saving File...", ShadowToast.getTextOfLatestToast());
        Intent start = shadowOf(app).peekNextStartedService();
        assertEquals(SaveService.class.getName(), start.getComponent().getClassName());
        assertEquals("walk.csv", start.getStringExtra("FILENAME"));
        // The app passes these extras as strings, so they are compared as "1" and "3", not as
        // numbers.
        assertEquals("1", start.getStringExtra("SAVEFILE"));
        assertEquals("3", start.getStringExtra("DELAY"));
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(activity));
        runStartedCommand(1);
        assertEquals(service.get(), activity.saveService);

        // A second click on the same logo toggles saving off, which stops the service and unbinds
        // the activity.
        activity.findViewById(R.id.sd_logo).performClick();
        assertEquals("File Saving Complete...", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity));
    }

    /** The service starts, or stops running, between the activity's onStart and onStop. */
    @Test
    public void activityUnbindsWhatItBoundAndNothingElse() {
        ActivityManager manager = app.getSystemService(ActivityManager.class);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SaveService.class);
        TestApp.storeConsent();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // These services are set after setup, so the onStart that already ran saw nothing running
        // and did not bind; the stop below must therefore not unbind.
        shadowOf(manager).setServices(List.of(running));
        c.pause().stop();
        assertFalse(shadowOf(app).getUnboundServiceConnections().contains(c.get()));

        c.restart().resume(); // running now, so onStart binds
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(c.get()));
        // Emptying the list before stopping shows that onStop unbinds because onStart bound, not
        // because the service is still running.
        shadowOf(manager).setServices(List.of());
        c.pause().stop();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(c.get()));
    }

    @Test
    public void walkWith30ReadingsWritesHeaderAnd30RowsAndNotifiesFileName() throws Exception {
        launch(true);
        pressSave("walk");
        runStartedCommand(1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("5", shown.getChannelId());
        assertEquals("walk.csv", ((TextView) notificationView().findViewById(R.id.textView_notification_file_name)).getText().toString());

        float[] hPa = new float[30];
        for (int i = 0; i < 30; i++) {
            // Before reading i is sent the file exists only when i > 25, so the first write
            // happens when the 26th reading (i = 25) arrives.
            assertEquals(i > 25, file.exists());
            // Distinct values 990.5, 990.87, … let each row be matched to its reading in order.
            hPa[i] = 990.5f + i * 0.37f;
            TestApp.send(sensor, hPa[i]);
        }
        // After 30 readings only 26 rows are on disk; readings 27 to 30 are still buffered at this
        // point.
        assertEquals(2 + 26, Files.readAllLines(file.toPath()).size());
        activity.findViewById(R.id.sd_logo).performClick();
        // The full 32 lines are checked only after destroy, once the service has been stopped.
        service.destroy(); // the system ends the service that stopped itself

        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals("Barometer Data Logger V1.0", lines.get(0));
        assertEquals("UTC\tPressure (hPa)\tPressure (kPa)\tPressure (Pa)\tPressure (Bar)\tPressure (Torr)\tPressure (Atm)"
                + "\tPressure (At)\tPressure (PSI)\tPressure (mmHg)\tPressure (inHg)", lines.get(1));
        assertEquals(2 + 30, lines.size());
        for (int i = 0; i < 30; i++) {
            String[] row = lines.get(2 + i).split("\t");
            assertEquals(11, row.length);
            assertTrue(Long.parseLong(row[0]) > 0); // UTC millis
            // The hPa column must match exactly, so the reading is written without rounding.
            assertEquals(hPa[i], Float.parseFloat(row[1]), 0f);
            // The kPa column is hPa / 10; for example, reading 0 gives 99.05 against 990.5, within
            // 0.001.
            assertEquals(hPa[i] / 10f, Float.parseFloat(row[2]), 1e-3f);
            // The inHg column is hPa × 0.02953; for example, reading 0 gives about 29.249.
            assertEquals(hPa[i] * 0.02953f, Float.parseFloat(row[10]), 1e-3f);
        }
    }

    @Test
    public void readingsBufferedAtCloseGoToTheirFileWhenANewFileStarts() throws Exception {
        launch(true);
        pressSave("walk");
        runStartedCommand(1);
        // Five readings stay under the 26 that trigger the first write, so nothing is on disk yet.
        for (int i = 0; i < 5; i++) TestApp.send(sensor, 1000f + i);
        notificationView().findViewById(R.id.imageView_notification_close).performClick();
        TestApp.idle();
        runStartedCommand(2); // CLOSE: the activity stays bound, so the service lives on

        pressSave("run");
        runStartedCommand(3);
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(2 + 5, lines.size());
        assertEquals(1004f, Float.parseFloat(lines.get(6).split("\t")[1]), 0f);
    }

    /** A sticky restart with no intent, and a service whose first command was a notification action. */
    @Test
    public void servicesWithoutADataCommandStopCleanly() {
        ServiceController<SaveService> restarted = Robolectric.buildService(SaveService.class).create();
        // A null intent is how the platform restarts a sticky service; without a data command the
        // service stops itself.
        restarted.get().onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted.get()).isStoppedBySelf());

        ServiceController<SaveService> dismissed = Robolectric.buildService(SaveService.class,
                new Intent().putExtra("BROADCAST_NAME", "DISMISSED")).create().startCommand(0, 1);
        // Even a first command that is only a notification action registers the sensor listener,
        // and destroy must remove both it and the local receiver.
        assertTrue(shadowOf(TestApp.sensors()).hasListener(dismissed.get()));
        dismissed.destroy();
        assertFalse(shadowOf(TestApp.sensors()).hasListener(dismissed.get()));
        assertFalse(LocalBroadcastManager.getInstance(app).mReceivers.containsKey(dismissed.get().saveReceiver));
    }

    @Test
    public void notificationSwipedAwayComesBackAndCloseStopsSaving() throws Exception {
        launch(true);
        pressSave("walk");
        runStartedCommand(1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getNotification(5);

        // The shadow does not send the delete intent on cancel, so the test sends it by hand the
        // way the system does on a swipe.
        notifications.cancel(5); // swiped away: the system removes it and sends its delete intent
        shown.deleteIntent.send();
        TestApp.idle();
        runStartedCommand(2);
        // The delete intent restarts the service, and that command posts notification 5 again.
        assertNotNull(shadowOf(notifications).getNotification(5));

        notificationView().findViewById(R.id.imageView_notification_close).performClick();
        TestApp.idle();
        runStartedCommand(3);
        // Close clears the activity's saving flag, removes the listener, stops the service and
        // leaves no notification showing.
        assertFalse(activity.saveFile);
        assertFalse(shadowOf(TestApp.sensors()).hasListener(service.get()));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void removedStorageGetsNoFile() {
        launch(true);
        pressSave("walk");
        runStartedCommand(1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Twenty-six readings would cause the first write with storage mounted (see the walk
        // test), yet no file appears here.
        for (int i = 0; i < 26; i++) TestApp.send(sensor, 1000f);
        assertFalse(file.exists());
    }

    @Test
    public void refusedNotificationPermissionOffersAppSettings() {
        launch(false);
        pressSave("walk");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{POST_NOTIFICATIONS}, asked.requestedPermissions);
        assertNull(shadowOf(app).peekNextStartedService());
        assertFalse(activity.saveFile);
        // Robolectric records the permission screen as a started activity; clearing it leaves the
        // settings intent as the next one.
        shadowOf(activity).clearNextStartedActivities(); // the platform's permission screen

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enable Notification Permission in App Info Settings?", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own details page through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
