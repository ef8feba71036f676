package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.jjoe64.graphview.GraphView;
import com.belnonex.k.zachariah.barometerandroid.R;

import java.util.LinkedList;
import java.util.Timer;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import common.AppConstants;
import enums.EnumHelper;
import graph.PressureSeries;
import input.InputWatcher;
import listeners.ActivityListener;
import viewmodel.BarometerViewModel;

/**
 * Reads the pressure sensor, converts each reading to the selected unit, and keeps a bounded
 * history for the graph plus a label with the latest value.
 */
public class BarometerFragment extends Fragment implements SensorEventListener {
    // Main Sensor Data
    public float pressure;    // Main sensor data value persist
    public long lastUpdateTime; // Timestamp of last sensor event from SensorManager

    public TextView pressureView, timeView;    // Update pressure textview instance
    public GraphView graphView; // Pressure line chart

    public boolean hasSensor = false;   // If SensorManager has pressure sensor registered
    public Sensor pressureSensor; // The pressure sensor instance
    public SensorManager sensorManager;    // SensorManager instance to listen for sensor change

    public PressureSeries series; // Data wrapper for graph math
    public BarometerViewModel viewModel; // Fragment life-cycle ViewModel
    public int unitIndex;    // Pressure unit type
    public ActivityListener listener; //Activity event handler
    public TextInputEditText nameInput;
    public Timer timer = new Timer();   // Runs the poll task every second
    public final Handler handler = new Handler();  // Posts the poll task's work to the main thread

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void A() {
        mCalled = true;
        if (hasSensor) // Stop watching or accessing sensor
            sensorManager.unregisterListener(this);
        timer.cancel(); // B starts a new one on resume
    }

    @Override
    public final void B() {
        mCalled = true;
        restartTimer();
        if (hasSensor) { // Start watching or accessing sensor
            sensorManager.registerListener(this, pressureSensor, viewModel.sensorDelay);
        }

        // Register changes if changes occurred
        if (viewModel != null) {
            // Acts only when the saved unit differs from the view model's. The series is rebuilt
            // empty, so points collected in the old unit are dropped rather than mixed with new
            // ones.
            if (getSelectedUnit() != EnumHelper.ordinal(viewModel.unit)) {
                // The saved index must lie in 0..9 to index the ten-entry values array.
                unitIndex = EnumHelper.values(10)[getSelectedUnit()];
                viewModel.unit = unitIndex;
                timer.cancel();
                series = new PressureSeries(unitIndex);
                restartTimer();
            }
        }
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_barometer, container, false);
    }

    @Override
    public final void F(View view) {
        graphView = view.findViewById(R.id.graph);
        pressureView = view.findViewById(R.id.pressureView);
        timeView = view.findViewById(R.id.timeView);
        ImageView chartEraseButton = view.findViewById(R.id.eraseButton);
        ImageView menuButton = view.findViewById(R.id.menuButton);
        View sd_logo = view.findViewById(R.id.sd_logo);
        nameInput = view.findViewById(R.id.nameEdit);

        restartTimer();

        if (viewModel != null)
            nameInput.setText(viewModel.fileName);

        if (pressureView != null)
            pressureView.setOnClickListener(new OptionClickListener(this, 0));

        if (menuButton != null)
            menuButton.setOnClickListener(new OptionClickListener(this, 1));

        if (sd_logo != null)
            sd_logo.setOnClickListener(new OptionClickListener(this, 2));

        if (chartEraseButton != null)
            chartEraseButton.setOnClickListener(new ActionClickListener(this, menuButton, sd_logo, 0));

        nameInput.addTextChangedListener(new InputWatcher(1, this));
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a new Timer replaces it. The poll task
     * starts at once and then repeats every 1000 ms. Calling this twice leaves only the newest
     * timer running.
     */
    public final void restartTimer() {
        timer.cancel();
        timer = new Timer();
        timer.schedule(new SensorPollTask(this), 0, 1000);
    }

    /**
     * Triggered every acquisition rate of sensor.
     * Stores the retrieved sensor value and updates
     * the graph series and the labels.
     *
     * @param event  The event of the listened sensor.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Get pressure sensor data
        pressure = event.values[0];

        // Update latest time of sensor reading
        lastUpdateTime = System.currentTimeMillis();

        // If Graphing Sensor Data
        if (series != null) {
            // Add new pressure value, dropping the oldest one when full
            LinkedList values = (LinkedList) series.values;
            int maxSize = series.maxSize;
            // Remove from the head before adding, so the list never holds more than maxSize
            // entries; with maxSize 60 the 61st reading drops the first.
            if (values.size() >= maxSize) {
                values.remove(0);
            }
            // The sensor reports hPa, and unit 0 or any unlisted unit keeps that value. For
            // 1013.25 hPa, case 1 gives 101.325, case 2 gives 101325 and case 7 about 14.70.
            float value = pressure;
            switch (EnumHelper.ordinal(series.unit)) {
                case 1:
                    value /= 10.0F;
                    break;
                case 2:
                    value *= 100.0F;
                    break;
                case 3:
                    value /= 1000.0F;
                    break;
                case 4:
                    value = (float) (value * 0.75006375541921);
                    break;
                case 5:
                    value = (float) (value * 0.000986923);
                    break;
                case 6:
                    value = (float) (value * 0.00101972);
                    break;
                case 7:
                    value = (float) (value * 0.0145038);
                    break;
                case 8:
                    value = (float) (value * 0.750061561303);
                    break;
                case 9:
                    value = (float) (value * 0.02953);
                    break;
                default:
                    break;
            }
            values.add(Double.valueOf(value));

            // Set shape, color, title of series
            LineGraphSeries lineSeries = new LineGraphSeries();
            series.lineSeries = lineSeries;
            lineSeries.color = Color.RED;
            lineSeries.title = "Barometer Data";
            LineGraphSeries.Styles style = lineSeries.style;
            style.pointsVisible = true;
            style.pointSize = 6f;
            style.lineWidth = 3;

            // Set the data points to fit the graph
            for (int i = 0; i < values.size(); i++) {
                ((LineGraphSeries) series.lineSeries).addPoint(new DataPoint(i, (Double) values.get(i)), maxSize);
            }

            if (viewModel != null)
                // Set the series to the fragment's view model
                viewModel.values = (LinkedList) series.values;
        }

        if (pressureView != null) {
            float value = pressure;
            // Same table as above, but keyed by unitIndex instead of series.unit. A change to one
            // table needs the same change in the other.
            switch (EnumHelper.ordinal(unitIndex)) {
                case 1:
                    value /= 10.0F;
                    break;
                case 2:
                    value *= 100.0F;
                    break;
                case 3:
                    value /= 1000.0F;
                    break;
                case 4:
                    value = (float) (value * 0.75006375541921);
                    break;
                case 5:
                    value = (float) (value * 0.000986923);
                    break;
                case 6:
                    value = (float) (value * 0.00101972);
                    break;
                case 7:
                    value = (float) (value * 0.0145038);
                    break;
                case 8:
                    value = (float) (value * 0.750061561303);
                    break;
                case 9:
                    value = (float) (value * 0.02953);
                    break;
                default:
                    break;
            }
            String dt = "Pressure " + AppConstants.unitNames[EnumHelper.ordinal(viewModel.unit)] + ": " + value;
            pressureView.setText(dt);
        }

        if (timeView != null) {
            // Shows the raw epoch milliseconds from System.currentTimeMillis, not a formatted
            // time.
            String ts = "UTC: " + lastUpdateTime;
            timeView.setText(ts);
        }
    }

    @Override
    public final void u(Bundle savedInstanceState) {
        super.u(savedInstanceState);

        // Fragment-scoped view model
        viewModel = (BarometerViewModel) new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory()).get(BarometerViewModel.class);

        // Activity event handler
        listener = (ActivityListener) requireActivity();

        // If the graph data viewModel has been initialized
        if (viewModel != null) {
            // The unit saved in preferences overrides whatever unit the view model held.
            unitIndex = EnumHelper.values(10)[getSelectedUnit()];
            // Set initial unit type from shared preferences
            viewModel.unit = unitIndex;

            // If the viewModel has data to load the data to the new viewModel
            if (viewModel.values != null) {
                // A view model that already holds values keeps them. The new series reuses that
                // same list with a cap of 60, so history survives recreating the fragment.
                PressureSeries restored = new PressureSeries();
                restored.values = new LinkedList<>();
                restored.lineSeries = new LineGraphSeries();
                restored.maxSize = 60;
                restored.unit = unitIndex;
                restored.values = viewModel.values;
                series = restored;
            } else
                series = new PressureSeries(unitIndex);
        }

        // SensorManager setup
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);

        // Check if SensorManager found pressure sensor
        if (sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null) {
            // On devices without a pressure sensor, hasSensor stays false and the register and
            // unregister calls are skipped.
            hasSensor = true;
            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        }
    }

    /**
     * Returns the saved unit index, or 0 when none has been saved yet.
     */
    public final int getSelectedUnit(){
        String prefs = getResources().getString(R.string.saved_prefs);
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(prefs, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("SHARED_PREFERENCES_SENSOR_UNIT", 0);
    }
}
