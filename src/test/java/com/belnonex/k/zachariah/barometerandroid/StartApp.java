/*
 * Starts MainActivity under Robolectric with native graphics on a 360×640 dp xhdpi screen, a
 * pressure sensor registered and no consent stored. It prints every visible non-empty text, depth
 * first, and renders the window into a PNG file. The main looper is idled before measuring, so
 * posted layout and fragment work has run.
 */
package com.belnonex.k.zachariah.barometerandroid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the app as Robolectric hosts it: MainActivity created, started, resumed and made visible on
 * a phone-sized screen with a pressure sensor present; prints the visible texts and writes
 * target/screen.png. Run with `mvn -B -q test -Dtest=StartApp`; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors).addSensor(pressure);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Work posted during setup, such as fragment commits, runs here, before the views are read
        // or drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view is laid out at screen size: 360 dp × 640 dp at xhdpi (×2) gives a 720 ×
        // 1280 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so returning here prunes the
        // whole hidden subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String line = text.getText().toString().trim();
            // Buttons are TextViews too and print under their own class name; "Pressure\n1013"
            // would print as "TextView: Pressure / 1013".
            if (!line.isEmpty()) System.out.println(view.getClass().getSimpleName() + ": " + line.replace("\n", " / ")
                    + (text.isEnabled() ? "" : " [disabled]"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
