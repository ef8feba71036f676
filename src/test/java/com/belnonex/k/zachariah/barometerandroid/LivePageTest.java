/*
 * Checks the live barometer page inside MainActivity: it feeds readings from a fake pressure
 * sensor and checks the label, the time line, the graph that a Timer thread refreshes, the unit
 * and rate dialogs, the file-name field, the help hints, and that each unit shown agrees with the
 * header and columns SaveService writes. The helpers read the page's fragment (tag "f0") and its
 * label, wait for the graph's current series, and answer the latest radio dialog. The unit choice
 * is kept in preferences, so a unit picked on the graph screen reaches the live page on its next
 * resume.
 */
package com.belnonex.k.zachariah.barometerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.BarometerFragment;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.belnonex.k.zachariah.barometerandroid.service.SaveService;
import com.jjoe64.graphview.GraphView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LivePageTest {
    static String label(MainActivity a) {
        return ((TextView) a.findViewById(R.id.pressureView)).getText().toString();
    }

    static BarometerFragment page(MainActivity a) {
        // The page's fragment is found through the tag "f0".
        return (BarometerFragment) a.getFragmentManager().findFragmentByTag("f0");
    }

    /** Waits for a poll tick (Timer thread) to put the current series on the graph. */
    static LineGraphSeries graphSeries(MainActivity a) throws InterruptedException {
        GraphView graph = a.findViewById(R.id.graph);
        // Polls up to 50 times, 100 ms apart, so it gives up after about five seconds; each pass
        // drains the main looper so that updates posted from the Timer thread are applied.
        for (int n = 0; n < 50; n++, Thread.sleep(100)) {
            TestApp.idle();
            // The check is by identity: the graph must hold exactly one series, and it must be the
            // fragment's current lineSeries, so a series left over from before a unit change does
            // not count.
            if (graph.mSeries.size() == 1 && graph.mSeries.get(0) == page(a).series.lineSeries) return graph.mSeries.get(0);
        }
        throw new AssertionError("no current series on the graph");
    }

    /** Taps radio button n of the latest dialog, then OK; returns the button's text. */
    static String choose(int n) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The radio group is the first child of the dialog's custom view; n picks a button inside
        // it.
        TextView radio = (TextView) ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getChildAt(n);
        radio.performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        // For the unit dialog the button text is the unit name, for example "kPa" for index 1.
        return radio.getText().toString();
    }

    static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void liveReadingShowsLabelTimeAndSixtyPointGraph() throws Exception {
        Sensor sensor = TestApp.addPressureSensor();
        MainActivity a = TestApp.launchWithConsent();
        // Sends 61 readings, 1001 to 1061, one more than the graph holds.
        for (int i = 1; i <= 61; i++) TestApp.send(sensor, 1000 + i);
        assertEquals("Pressure hPa: 1061.0", label(a));
        // The time line must be "UTC: " followed by at least twelve digits.
        assertTrue(((TextView) a.findViewById(R.id.timeView)).getText().toString().matches("UTC: \\d{12,}"));
        LineGraphSeries shown = graphSeries(a);
        assertEquals(60, shown.points.size());
        // The oldest reading (1001) has been dropped, so the first point is 1002, and x runs from
        // 0 to 59 with no offset.
        assertEquals(1002, shown.points.get(0).y, 0);
        assertEquals(59, shown.points.get(59).x, 0);
    }

    @Test
    public void graphPollStopsWhileThePageIsPausedAndStartsAgainOnResume() throws Exception {
        TestApp.storeConsent();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        GraphView graph = c.get().findViewById(R.id.graph);
        graphSeries(c.get());
        c.pause();
        // The sleep and idle let a tick already in flight finish before the graph is cleared, so a
        // series that shows up later can only come from a new tick.
        Thread.sleep(100);
        TestApp.idle();
        graph.mSeries.clear();
        // Waiting longer than one poll period makes sure that a running poll would have put a
        // series back.
        Thread.sleep(1500); // more than one poll period
        TestApp.idle();
        assertTrue(graph.mSeries.isEmpty());
        c.resume();
        graphSeries(c.get());
    }

    @Test
    public void unitDialogSavesUnitRestartsSeriesAndUnitStays() throws Exception {
        Sensor sensor = TestApp.addPressureSensor();
        TestApp.storeConsent();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle();
        MainActivity a = c.get();
        TestApp.send(sensor, 1013.25f);
        assertEquals("Pressure hPa: 1013.25", label(a));
        TestApp.send(sensor, 1000.0f);
        assertEquals("Pressure hPa: 1000.0", label(a));

        a.findViewById(R.id.pressureView).performClick();
        assertEquals("Unit Selection", title());
        // choose(1) selects kPa, and later readings are converted: 1013.25 hPa becomes 101.325
        // kPa.
        assertEquals("kPa", choose(1));
        TestApp.send(sensor, 1013.25f);
        assertEquals("Pressure kPa: 101.325", label(a));
        TestApp.send(sensor, 1000.0f);
        assertEquals("Pressure kPa: 100.0", label(a));
        LineGraphSeries shown = graphSeries(a);
        // Only the two readings taken after the unit change are plotted, so the series restarted
        // when the unit changed.
        assertEquals(2, shown.points.size());
        assertEquals(101.325, shown.points.get(0).y, 1e-4);

        // Pausing and resuming must keep kPa.
        c.pause().resume();
        TestApp.send(sensor, 1000.0f);
        assertEquals("Pressure kPa: 100.0", label(a));
        // The graph screen is opened with the file name "none", so only its unit handling is
        // checked; its view model must hold 2 after kPa was picked on the live page.
        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class,
                new Intent(a, GraphActivity.class).putExtra("FILENAME", "none")).setup().get();
        assertEquals(2, graph.viewModel.unit);
        // A unit chosen in the graph screen shows on the live page when it resumes.
        graph.findViewById(R.id.imageView_graph_activity_edit).performClick();
        assertEquals("Pa", choose(2));
        c.pause().resume();
        TestApp.send(sensor, 1000.0f);
        // Pa picked on the graph screen appears on the live page after it resumes: 1000 hPa is
        // shown as 100000.0 Pa.
        assertEquals("Pressure Pa: 100000.0", label(a));
    }

    @Test
    public void rateDialogReregistersListenerWithChosenDelay() {
        TestApp.addPressureSensor();
        MainActivity a = TestApp.launchWithConsent();
        BarometerFragment f = page(a);
        assertEquals(SensorManager.SENSOR_DELAY_NORMAL, f.viewModel.sensorDelay);
        int[] delays = {SensorManager.SENSOR_DELAY_UI, SensorManager.SENSOR_DELAY_GAME,
                SensorManager.SENSOR_DELAY_FASTEST, SensorManager.SENSOR_DELAY_NORMAL};
        for (int i = 0; i < 4; i++) {
            a.findViewById(R.id.menuButton).performClick();
            assertEquals("Acquisition Time", title());
            // Radios 1, 2, 3 and 0 must give UI, GAME, FASTEST and NORMAL, so the dialog lists
            // NORMAL, UI, GAME, FASTEST in that order.
            choose((i + 1) % 4);
            assertEquals(delays[i], f.viewModel.sensorDelay);
            // Exactly one listener stays registered after each choice, so the old listener is
            // removed when the new one is added.
            assertEquals(1, shadowOf(TestApp.sensors()).getListeners().size());
        }
    }

    @Test
    public void fileNameKeptInViewModelAndRestored() {
        TestApp.addPressureSensor();
        MainActivity a = TestApp.launchWithConsent();
        BarometerFragment f = page(a);
        ((TextView) a.findViewById(R.id.nameEdit)).setText("trip1");
        // Typing into the field updates the view model right away.
        assertEquals("trip1", f.viewModel.fileName);
        // Detaching and attaching rebuilds the fragment's view; the field must be refilled from
        // the view model.
        a.getFragmentManager().beginTransaction().detach(f).commitNow();
        a.getFragmentManager().beginTransaction().attach(f).commitNow();
        assertEquals("trip1", ((TextView) a.findViewById(R.id.nameEdit)).getText().toString());
    }

    @Test
    public void helpShowsFiveHintsInTurnUnderTheirViews() {
        TestApp.addPressureSensor();
        MainActivity a = TestApp.launchWithConsent();
        a.findViewById(R.id.eraseButton).performClick();
        String[] titles = {"Barometer Graph", "Barometer Data", "File Name", "Sensor Acquisition Time/Delay", "Save Data File"};
        int[] targets = {R.id.graph, R.id.pressureView, R.id.nameEdit, R.id.menuButton, R.id.sd_logo};
        for (int i = 0; i < 5; i++) {
            Dialog hint = ShadowDialog.getLatestDialog();
            // The first child of the hint's content box is its title.
            ViewGroup box = (ViewGroup) ((ViewGroup) hint.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(titles[i], ((TextView) box.getChildAt(0)).getText().toString());
            View target = a.findViewById(targets[i]);
            int[] at = new int[2];
            target.getLocationOnScreen(at);
            // Each hint's window y is the bottom edge of its target view: the view's screen y plus
            // its height.
            assertEquals(at[1] + target.getHeight(), hint.getWindow().getAttributes().y);
            // Tapping the box moves on to the next hint; five dialogs are shown in all.
            box.performClick();
            TestApp.idle();
        }
        assertEquals(5, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void unitTableAgreesWithSavedFileHeaderAndColumns() throws Exception {
        Sensor sensor = TestApp.addPressureSensor();
        MainActivity a = TestApp.launchWithConsent();
        String[] labels = new String[10];
        for (int k = 0; k < 10; k++) {
            a.findViewById(R.id.pressureView).performClick();
            // Picks unit k, then sends the same 1013.25 hPa reading so the ten labels can be
            // compared with the file.
            String unit = choose(k);
            TestApp.send(sensor, 1013.25f);
            labels[k] = label(a);
            assertTrue(labels[k].startsWith("Pressure " + unit + ": "));
        }
        assertEquals("Pressure kPa: 101.325", labels[1]);
        assertEquals("Pressure Pa: 101325.0", labels[2]);
        // substring(14) skips "Pressure ", a three-letter unit and ": ", which leaves only the
        // number.
        assertEquals(14.70, Float.parseFloat(labels[7].substring(14)), 0.01);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Starts saving to t.csv with one more reading sent while the service runs; the file is
        // read only after the service is destroyed.
        Intent start = new Intent(a, SaveService.class).putExtra("FILENAME", "t.csv").putExtra("SAVEFILE", "1");
        ServiceController<SaveService> saver = Robolectric.buildService(SaveService.class, start).create().startCommand(0, 1);
        TestApp.send(sensor, 1013.25f);
        saver.destroy();
        List<String> lines = Files.readAllLines(new File(a.getExternalFilesDir(null), "t.csv").toPath());
        String[] header = lines.get(1).split("\t");
        String[] row = lines.get(2).split("\t");
        for (int k = 0; k < 10; k++) {
            // substring(9) drops "Pressure ", which leaves for example "kPa: 101.325" to split
            // into the unit and the value.
            String[] shown = labels[k].substring(9).split(": ");
            assertEquals("Pressure (" + shown[0] + ")", header[k + 1]);
            assertEquals(Float.parseFloat(shown[1]), Float.parseFloat(row[k + 1]), 0f);
        }
    }
}
