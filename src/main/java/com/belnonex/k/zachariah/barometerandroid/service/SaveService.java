/*
 * Runs as a foreground service that logs readings from the default type-6 sensor to a
 * tab-separated text file in app-specific external storage. A start command either carries file
 * data (FILENAME, SAVEFILE) that begins or stops logging, or carries a BROADCAST_NAME from
 * NotificationReceiver for the notification's close and dismiss actions. onSensorChanged buffers
 * converted readings, and writeToFile appends them in batches through buildRecords, adding a
 * header only to a new file; onDestroy flushes whatever is left. MainActivity binds through
 * SaveBinder and sets activity, which the CLOSE path needs.
 */
package com.belnonex.k.zachariah.barometerandroid.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnonex.k.zachariah.barometerandroid.MainActivity;
import com.belnonex.k.zachariah.barometerandroid.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Objects;

import records.ReadingLog;
import records.SaveBinder;

import servicesupport.DataReceiver;

import enums.EnumHelper;

public class SaveService extends Service implements SensorEventListener {
    public static final int DEFAULT_MODE = 0x0;
    /**
     * Passed to convertPressure for every incoming reading, so the buffered values are already
     * converted by that index.
     */
    public final int unitType = 1;
    /**
     * Set by MainActivity.onServiceConnected; while it is null, the CLOSE and DISMISSED commands
     * do nothing.
     */
    public MainActivity activity;
    /**
     * File name under getExternalFilesDir(null); each data command replaces it, after the old
     * buffer has been flushed to the previous name.
     */
    public String fileName;
    /**
     * Both logs are null until the first data command creates them, which is why the flushes check
     * for null.
     */
    public ReadingLog pressureReadings;
    public ReadingLog altitudeReadings;
    public SensorManager sensorManager;
    public boolean hasSensor = false;
    public Sensor pressureSensor;
    /**
     * Selects the log onDestroy flushes: 1 for pressureReadings, 2 for altitudeReadings, 0 for
     * neither. onSensorChanged resets it to 1.
     */
    public int logMode = DEFAULT_MODE + 1;
    /**
     * Passed as the sampling-period argument of registerListener.
     */
    public int sampleDelay = DEFAULT_MODE + 3;
    /**
     * The last notification built; DISMISSED re-posts only after showNotification has set this.
     */
    public Notification notification;
    public final SaveBinder binder = new SaveBinder(this);
    /**
     * Registered in onCreate for SEND_DATA_INTENT and unregistered in onDestroy.
     */
    public final DataReceiver saveReceiver = new DataReceiver(DEFAULT_MODE + 3, this);

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        DataReceiver receiver = saveReceiver;
        IntentFilter filter = new IntentFilter("SEND_DATA_INTENT");
        ArrayList allFilters;
        ArrayList entries;
        // Registers saveReceiver by hand in LocalBroadcastManager's tables. A ReceiverRecord for
        // the SEND_DATA_INTENT filter is appended under the receiver in mReceivers and under each
        // filter action in mActions, all inside the manager's lock. With one action the loop runs
        // once; unregisterReceiver in onDestroy removes the entries by receiver.
        synchronized (manager.mReceivers) {
            LocalBroadcastManager.ReceiverRecord entry = new LocalBroadcastManager.ReceiverRecord(filter, receiver);
            entries = (ArrayList) manager.mReceivers.get(receiver);
            if (entries == null) {
                entries = new ArrayList<>(1);
                manager.mReceivers.put(receiver, entries);
            }
            entries.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                allFilters = (ArrayList) manager.mActions.get(action);
                if (allFilters == null) {
                    allFilters = new ArrayList<>(1);
                    manager.mActions.put(action, allFilters);
                }
                allFilters.add(entry);
            }
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Flushes readings still buffered below the write threshold. Logs that no start command
            // created are skipped, and any exception is dropped, so super.onDestroy always runs.
            if (logMode != 0) {
                if (logMode == 1) {
                    if (pressureReadings != null && pressureReadings.size() > DEFAULT_MODE) {writeToFile(fileName, DEFAULT_MODE+1);}
                } else if (logMode == DEFAULT_MODE + 2) {
                    if (altitudeReadings != null && altitudeReadings.size() > DEFAULT_MODE) {writeToFile(fileName, DEFAULT_MODE+2);}
                }
            }
            // The listener is registered only when hasSensor is true, so unregistering under the
            // same condition covers every registration.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(saveReceiver); if (hasSensor) sensorManager.unregisterListener(this);
        } catch (Exception e) {}
        super.onDestroy();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // values[0] holds the reading; the timestamp is wall-clock milliseconds, not the event's
        // own timestamp.
        float rawPressure = event.values[DEFAULT_MODE];
        long timeStamp = System.currentTimeMillis();
        logMode = DEFAULT_MODE + 1;
        double pressure = convertPressure(unitType, rawPressure);
        pressureReadings.values.add(Double.valueOf(pressure));
        pressureReadings.timestamps.add(Long.valueOf(timeStamp));
        // Flushes in batches: the 26th buffered reading makes the size 26, which is over 25, so 26
        // rows are appended and both lists are cleared together, keeping values and timestamps
        // aligned by index.
        if (pressureReadings.size() > 25) {
            writeToFile(fileName, DEFAULT_MODE + 1);
            pressureReadings.values.clear();
            pressureReadings.timestamps.clear();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy){}

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process was killed brings a null intent and no file name to log to.
        if (intent == null) { stopSelf(); return START_NOT_STICKY; }
        String broadcastName = intent.getStringExtra("BROADCAST_NAME");
        // Sensor setup runs only on this instance's first command, since sensorManager stays set
        // afterwards; without a type-6 sensor, hasSensor stays false and nothing is registered.
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            if (sensorManager.getDefaultSensor(6) != null) {
                hasSensor = true;
                pressureSensor = sensorManager.getDefaultSensor(6);
            }
            if (pressureSensor != null && hasSensor) {
                if (hasSensor) {sensorManager.registerListener(this, pressureSensor, sampleDelay);}
            }
        }

        if (broadcastName != null) {
            // CLOSE: when the attached activity holds this service, it sends a SEND_DATA_INTENT
            // with the activity's fileName, DELAY 3 and SAVEFILE 0, which saveReceiver here also
            // receives, and then calls endService.
            if (broadcastName.equals("CLOSE")) {
                if (activity != null) {
                    if (activity.saveService != null) {
                        activity.saveFile = false;
                        Intent newData = new Intent("SEND_DATA_INTENT");
                        newData.putExtra("FILENAME", activity.fileName);
                        newData.putExtra("DELAY", String.valueOf(3));
                        newData.putExtra("SAVEFILE", String.valueOf(activity.saveFile ? 1 : 0));
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(newData);
                        activity.saveService.endService();
                    }
                }
            } else if (broadcastName.equals("DISMISSED")) {
                if (activity != null) {
                    if (notification != null) {
                        showNotification(fileName);
                    }
                }
            }
        } else {
            // Readings still buffered go to the file they were taken for, before a new command
            // replaces the file name and the logs.
            if (pressureReadings != null && pressureReadings.size() > DEFAULT_MODE) writeToFile(fileName, DEFAULT_MODE + 1);
            fileName = intent.getStringExtra("FILENAME");
            String isSaveFile = intent.getStringExtra("SAVEFILE");
            // SAVEFILE is required: a missing value throws NullPointerException, and a non-numeric
            // one throws NumberFormatException from parseInt. A nonzero value makes the service
            // foreground and registers the sensor, while 0 unregisters it and ends the service.
            Objects.requireNonNull(isSaveFile);
            if (Integer.parseInt(isSaveFile) != 0) {
                showNotification(fileName);

                if (hasSensor) {sensorManager.registerListener(this, pressureSensor, sampleDelay);}

            } else {if (hasSensor) {sensorManager.unregisterListener(this);}
                endService();
            }

            // Both logs start empty after each data command.
            pressureReadings = new ReadingLog(DEFAULT_MODE);
            altitudeReadings = new ReadingLog(DEFAULT_MODE);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Scales a raw reading by a fixed factor chosen by EnumHelper.ordinal; any unmatched index returns
     * the value unchanged. For example, 1013.25 gives 101.325 in case 1 and 101325 in case 2.
     */
    public static float convertPressure(int unitTypes, float rawPressure) {
        switch (EnumHelper.ordinal(unitTypes)) {
            case 1: return rawPressure / 10.0f;
            case 2: return rawPressure * 100.0f;
            case 3: return rawPressure / 1000.0f;
            case 4: return (float)(rawPressure * 0.75006375541921);
            case 5: return (float)(rawPressure * 0.000986923);
            case 6: return (float)(rawPressure * 0.00101972);
            case 7: return (float)(rawPressure * 0.0145038);
            case 8: return (float)(rawPressure * 0.750061561303);
            case 9: return (float)(rawPressure * 0.02953);
            default: return rawPressure;
        }
    }

    public final void endService() {
        // Announces the end with INTENT_SERVICE_ENDING, clears notifications 5, 105 and the rest,
        // leaves the foreground state and stops; onDestroy follows once no client is bound.
        Intent finished = new Intent("INTENT_SERVICE_ENDING");
        finished.putExtra("SERVICE_ENDING", "SERVICE_ENDING");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(finished);

            NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
            notificationManager.cancel(5);
            notificationManager.cancel(105);
            notificationManager.cancelAll();

        stopForeground(true); stopSelf();
    }

    /**
     * Builds one tab-separated line per buffered reading: the timestamp, the stored value text,
     * then convertPressure of that value for each index 2 through 10, nine more fields. For
     * example, three readings give three lines of eleven fields, each ending in a tab and a
     * newline. Argument 1 reads pressureReadings and 2 reads altitudeReadings; any other value
     * gives an empty string. Each value is re-parsed from valueText with Float.parseFloat, so that
     * text must be numeric.
     */
    public final String buildRecords(int pressureLog) {
        StringBuilder records = new StringBuilder();
        if (pressureLog == DEFAULT_MODE + 1) {
            for (int i = 0; i < pressureReadings.size(); i++) {
                records.append(i <= pressureReadings.timestamps.size() ? String.valueOf(pressureReadings.timestamps.get(i)) : "");
                records.append("\t"); records.append(pressureReadings.valueText(i));
                for (int j = DEFAULT_MODE + 2; j <= 10; j++) {
                    records.append("\t");
                    records.append(convertPressure(j, Float.parseFloat(pressureReadings.valueText(i))));
                }
                records.append("\t\n");
            }
        } else if (pressureLog == DEFAULT_MODE + 2) {
            for (int i = 0; i < altitudeReadings.size(); i++) {
                records.append(i <= altitudeReadings.timestamps.size() ? String.valueOf(altitudeReadings.timestamps.get(i)) : "");
                records.append("\t"); records.append(altitudeReadings.valueText(i));
                for (int j = DEFAULT_MODE + 2; j <= 10; j++) {
                    records.append("\t");
                    records.append(convertPressure(j, Float.parseFloat(altitudeReadings.valueText(i))));
                }
                records.append("\t\n");
            }
        }
        return records.toString();
    }

    /**
     * Writes only while external storage reports mounted or mounted read-only. A file that does
     * not exist yet first gets the title line and a header naming UTC and ten pressure columns,
     * the eleven fields buildRecords emits; an existing file only gets rows appended. An
     * IOException is ignored, and the callers clear or replace the buffer either way.
     */
    public final void writeToFile(String fileName, int pressureLog) {
        String recordFile = "Barometer Data Logger V1.0"
                + "\nUTC\t" + "Pressure (hPa)"
                + "\tPressure (kPa)"
                + "\tPressure (Pa)"
                + "\tPressure (Bar)"
                + "\tPressure (Torr)"
                + "\tPressure (Atm)"
                + "\tPressure (At)"
                + "\tPressure (PSI)"
                + "\tPressure (mmHg)"
                + "\tPressure (inHg)";
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            File records = new File(getExternalFilesDir(null), fileName);
            if (!records.exists()) {
                try (Writer writer = new FileWriter(records, true)) {
                    writer.append(recordFile);
                    writer.append("\n");
                    writer.append(buildRecords(pressureLog));
                } catch (IOException e) {
                }
            } else {
                try (Writer writer = new FileWriter(records, true)) {
                    writer.append(buildRecords(pressureLog));
                } catch (IOException e) {
                }
            }
        }
    }

    public final void showNotification(String contentText) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_save_service);

        Intent closeIntent = new Intent(this, NotificationReceiver.class);
        closeIntent.setAction("CLOSE");
        // The close button and the delete intent share request code 101 but differ in action, so
        // they resolve to separate PendingIntents.
        PendingIntent closeAction = PendingIntent.getBroadcast(this, 101, closeIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.imageView_notification_close, closeAction);

        remoteViews.setTextViewText(R.id.textView_notification_file_name, contentText);

        // Channel id "5" must match the channel created below for Android 8.0 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, String.valueOf(5));
        Notification notificationData = notificationBuilder.notification;
        notificationBuilder.contentTitle = NotificationCompat.Builder.limitLength(getResources().getString(R.string.app_name));
        notificationData.tickerText = NotificationCompat.Builder.limitLength(getResources().getString(R.string.notification_saving));
        notificationBuilder.contentText = NotificationCompat.Builder.limitLength(contentText); //Data file name
        notificationBuilder.contentView = remoteViews;
        notificationBuilder.subText = NotificationCompat.Builder.limitLength(getResources().getString(R.string.notification_saving));
        notificationBuilder.bigContentView = remoteViews;
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        notificationBuilder.color = getResources().getColor(R.color.notification_color);
        notificationBuilder.colorized = true;
        notificationBuilder.colorizedSet = true;
        notificationBuilder.visibility = Notification.VISIBILITY_PUBLIC;
        notificationData.icon = R.drawable.ic_barometer;

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.notification_large_icon);
        IconCompat largeIcon;
        if (bm == null) {
            largeIcon = null;
        } else {
            // Below API 27 the large icon is scaled down to fit the large-icon dimensions.
            if (Build.VERSION.SDK_INT < 27) {
                Resources resources = notificationBuilder.context.getResources();
                int maxWidth = resources.getDimensionPixelSize(R.dimen.notification_large_icon_width);
                int maxHeight = resources.getDimensionPixelSize(R.dimen.notification_large_icon_height);
                // For example, a 512 by 256 bitmap with a 256 by 256 limit gives scale min(0.5,
                // 1.0) = 0.5 and a 256 by 128 result; Math.max(1, …) keeps a zero size from
                // dividing by zero.
                if (bm.getWidth() > maxWidth || bm.getHeight() > maxHeight) {
                    double scale = Math.min((double) maxWidth / Math.max(1, bm.getWidth()),
                            (double) maxHeight / Math.max(1, bm.getHeight()));
                    bm = Bitmap.createScaledBitmap(bm, (int) Math.ceil(bm.getWidth() * scale),
                            (int) Math.ceil(bm.getHeight() * scale), true);
                }
            }
            // The bitmap is wrapped as a TYPE_BITMAP icon by setting mObj1 directly; a resource
            // that fails to decode leaves the large icon null.
            largeIcon = new IconCompat(IconCompat.TYPE_BITMAP);
            largeIcon.mObj1 = bm;
        }
        notificationBuilder.largeIcon = largeIcon;
        notificationBuilder.priority = Notification.PRIORITY_HIGH;

        Intent dismissIntent = new Intent(this, NotificationReceiver.class);
        dismissIntent.setAction("DISMISSED");
        // Removing the notification fires this intent, which NotificationReceiver turns into the
        // DISMISSED command that shows the notification again.
        notificationData.deleteIntent = PendingIntent.getBroadcast(this, 101, dismissIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        // FLAG_ONLY_ALERT_ONCE keeps re-posts after DISMISSED from alerting again while the
        // notification is still showing.
        notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        notification = notificationBuilder.build(); //Build the notification data

        // Android 8.0 (API level 26) and higher needs a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(5), name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(description);
            // Registers the channel with the system, you cannot modify its importance or behaviour after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Id 5 is one of the ids that endService and MainActivity cancel.
        startForeground(5, notification); // Puts the service in a foreground state, where the system considers it to be essential to the user.
    }
}
