/*
 * Checks the graph screen and the file-content screen against a small CSV log that SaveService
 * writes before each test. Each test opens a screen through start(), which passes the log's path
 * as the "FILENAME" extra and lets queued work run before any assertion. The saved graph style and
 * unit live in the app's SharedPreferences file, so a second start within one test reads what the
 * first screen wrote. assertPlot checks the single plotted series: each point's x is its index and
 * its y is the reading in the chosen unit.
 */
package com.belnonex.k.zachariah.barometerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.belnonex.k.zachariah.barometerandroid.service.SaveService;
import records.ReadingLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GraphScreenTest {
    /**
     * Absolute path of the log that writeLog writes before each test; it is passed as the screen's
     * file name and is also the title the screens are expected to show.
     */
    private String path;

    /** A log of three readings (hPa 1000, 1001, 1002) written by SaveService's own code. */
    @Before
    public void writeLog() {
        // The storage state is set to mounted before writing, and the tests then expect the file
        // under getExternalFilesDir(null).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The service is only built, not created, so only its fields and writeToFile are used.
        SaveService service = Robolectric.buildService(SaveService.class).get();
        // A fresh log replaces whatever the service holds, so the file gets exactly the three rows
        // added below.
        service.pressureReadings = new ReadingLog(0);
        for (int i = 0; i < 3; i++) {
            // Readings 1000, 1001 and 1002 hPa, with timestamps one millisecond apart.
            service.pressureReadings.values.add(1000.0 + i);
            service.pressureReadings.timestamps.add(1700000000000L + i);
        }
        // The resulting file has five lines (see
        // fileContentShowsEachLineEndedByCrLfAndPathAsTitle): a leading line, a tab-separated
        // header and one row for each reading.
        service.writeToFile("log.csv", 1);
        path = new File(service.getExternalFilesDir(null), "log.csv").getPath();
    }

    /**
     * setup() takes the activity through create, start and resume, and TestApp.idle() then drains
     * queued work so the plot and title are in place when the caller checks them.
     */
    private <T extends Activity> T start(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("FILENAME", path);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestApp.idle();
        return activity;
    }

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /**
     * The y tolerance of 1e-4 allows for rounding in unit conversion, for example 1001 hPa shown
     * as 100.1 kPa, while x must match the index exactly.
     */
    private static void assertPlot(GraphActivity a, double... y) {
        List<LineGraphSeries> series = a.graphView.getSeries();
        assertEquals(1, series.size());
        List<DataPoint> points = series.get(0).points;
        assertEquals(y.length, points.size());
        for (int i = 0; i < y.length; i++) {
            assertEquals(i, points.get(i).x, 0);
            assertEquals(y[i], points.get(i).y, 1e-4);
        }
    }

    @Test
    public void plotsSavedUnitColumnWithTitlesAndViewport() {
        GraphActivity a = start(GraphActivity.class);
        assertPlot(a, 1000, 1001, 1002);
        assertEquals("Data Point", a.graphView.getGridLabelRenderer().mHorizontalAxisTitle);
        assertEquals("Pressure: hPa", a.graphView.getGridLabelRenderer().mVerticalAxisTitle);
        // Three points at x = 0, 1 and 2 give a viewport from 0 to 3, one past the last index.
        assertEquals(0, a.graphView.getViewport().mCurrentViewport.left, 0);
        assertEquals(3, a.graphView.getViewport().mCurrentViewport.right, 0);
        assertEquals(path, ((TextView) a.findViewById(R.id.textView_graph_activity_title)).getText().toString());
    }

    @Test
    public void styleToggleSavesStyleSwapsIconAndIsAppliedOnNextStart() {
        GraphActivity a = start(GraphActivity.class);
        ImageView toggle = a.findViewById(R.id.imageView_graph_activity_viewport_toggle);
        toggle.performClick();
        // The default of 0 passed to getInt means a result of 1 can only come from the value the
        // click wrote.
        assertEquals(1, prefs(a).getInt("SHARED_PREFERENCES_GRAPH_ACTIVITY_STYLE", 0));
        assertEquals(R.drawable.ic_viewport_fixed, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertTrue(a.graphView.getViewport().mIsScalable);

        // A second start reads the saved style 1, so it must come up scalable without any click.
        GraphActivity next = start(GraphActivity.class);
        ImageView nextToggle = next.findViewById(R.id.imageView_graph_activity_viewport_toggle);
        // On restart the icon is the mipmap fixed_image, not the drawable that the click set.
        assertEquals(R.mipmap.fixed_image, shadowOf(nextToggle.getDrawable()).getCreatedFromResId());
        assertTrue(next.graphView.getViewport().mIsScalable);
        nextToggle.performClick();
        // Here the default is 1, so 0 proves that the second click wrote the style back; prefs(a)
        // and prefs(next) read the same file.
        assertEquals(0, prefs(a).getInt("SHARED_PREFERENCES_GRAPH_ACTIVITY_STYLE", 1));
        assertEquals(R.drawable.ic_viewport_cursor, shadowOf(nextToggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unitChoiceSavesUnitAndReplotsItsColumn() {
        GraphActivity a = start(GraphActivity.class);
        a.findViewById(R.id.imageView_graph_activity_edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The radio group is the first child of the dialog's custom view, and it holds ten unit
        // choices.
        ViewGroup radios = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        assertEquals(10, radios.getChildCount());
        radios.getChildAt(1).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals(1, prefs(a).getInt("SHARED_PREFERENCES_SENSOR_UNIT", 0));
        // Choosing radio 1 replots in kPa: 1000 hPa becomes 100.0, 1001 becomes 100.1 and 1002
        // becomes 100.2.
        assertPlot(a, 100.0, 100.1, 100.2);
        assertEquals("Pressure: kPa", a.graphView.getGridLabelRenderer().mVerticalAxisTitle);
        // A fresh start reads the saved unit, so it plots the same kPa column.
        assertPlot(start(GraphActivity.class), 100.0, 100.1, 100.2);
    }

    @Test
    public void saveImageInsertsGraphBitmapIntoMediaStoreAndToastsResult() throws Exception {
        GraphActivity a = start(GraphActivity.class);
        a.findViewById(R.id.imageView_graph_activity_sensor_option).performClick();
        // Clicking the sensor-option icon must add exactly one row to the external images
        // collection.
        List<InsertStatement> inserts = shadowOf(a.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // Android 15's insertImage keeps the title as display name and drops the description.
        assertTrue(inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("BarometerForEngineers_"));
        // The toast shows the stored image's uri; the image is the graph view's size.
        Uri uri = Uri.parse(ShadowToast.getTextOfLatestToast());
        // The toast text is parsed as the new image's uri, and the bitmap is read back through the
        // same content resolver.
        Bitmap image = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(uri));
        assertEquals(a.graphView.getWidth(), image.getWidth());
        assertEquals(a.graphView.getHeight(), image.getHeight());
    }

    @Test
    public void backFinishesGraphAndFileContentScreens() {
        GraphActivity graph = start(GraphActivity.class);
        graph.findViewById(R.id.imageView_graph_activity_back).performClick();
        assertTrue(graph.isFinishing());
        FileContent content = start(FileContent.class);
        content.findViewById(R.id.imageView_file_content_back).performClick();
        assertTrue(content.isFinishing());
    }

    @Test
    public void fileContentShowsEachLineEndedByCrLfAndPathAsTitle() throws Exception {
        FileContent content = start(FileContent.class);
        assertEquals(path, ((TextView) content.findViewById(R.id.textView_file_content_title)).getText().toString());
        // readAllLines drops each line's own terminator, so the comparison checks that the screen
        // puts CRLF after every line, the last one included.
        List<String> lines = Files.readAllLines(new File(path).toPath());
        assertEquals(5, lines.size());
        assertEquals(String.join("\r\n", lines) + "\r\n",
                ((TextView) content.findViewById(R.id.textView_file_content_content)).getText().toString());
    }
}
