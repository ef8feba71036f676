package com.belnonex.k.zachariah.barometerandroid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import app.barometer.BarometerDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Shared test setup: the pressure sensor (the device), stored consent, and the main looper. */
public final class TestApp {
    private TestApp() {
    }

    public static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Adds a pressure sensor to Robolectric's sensor manager and returns it. */
    public static Sensor addPressureSensor() {
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors()).addSensor(pressure);
        return pressure;
    }

    /** Sends one reading (hPa) to every listener of the pressure sensor, then runs the main looper. */
    public static void send(Sensor pressure, float hPa) {
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(pressure, new float[]{hPa}).build());
        idle();
    }

    /** Stores the privacy-policy consent the way the accept button does. */
    public static void storeConsent() {
        BarometerDatabaseHelper helper = new BarometerDatabaseHelper(Robolectric.buildActivity(MainActivity.class).get());
        helper.insertDefaultRow();
        helper.setPrivacyPolicy(1);
        helper.close();
    }

    /** A started, resumed and visible MainActivity with consent stored, fragments committed. */
    public static MainActivity launchWithConsent() {
        storeConsent();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
