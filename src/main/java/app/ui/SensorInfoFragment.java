/*
 * Fills a form with the details of the device's default pressure sensor: wake-up status, version,
 * maximum delay, name, vendor, maximum range, power and resolution. F does all the work from the
 * view it receives and leaves every field as inflated when the device has no pressure sensor. u
 * reads a "param1" argument without keeping it, and v inflates the form's layout.
 */
package app.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.belnonex.k.zachariah.barometerandroid.R;

public class SensorInfoFragment extends Fragment {
    public SensorManager sensorManager;
    public Sensor sensor;
    /**
     * Set only by F, once a default pressure sensor is found, and never reset.
     */
    public boolean hasSensor = false;


    @Override
    public void F(View view) {

        TextInputEditText name = view.findViewById(R.id.sensor_name_view);
        TextInputEditText type = view.findViewById(R.id.sensor_type_view);
        TextInputEditText vendor = view.findViewById(R.id.sensor_vendor_view);
        TextInputEditText version = view.findViewById(R.id.sensor_ver_done_view);
        TextInputEditText delay_time = view.findViewById(R.id.sensor_delay_Fix_vew);
        TextInputEditText maximum_range = view.findViewById(R.id.sensor_max_range_view);
        TextInputEditText resolution = view.findViewById(R.id.sensor_resolution_view);
        TextInputEditText power = view.findViewById(R.id.sensor_power_view);
        Context context = requireActivity();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // getDefaultSensor returns null when the device has no pressure sensor, leaving hasSensor
        // false and the form untouched.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null) {
            hasSensor = true;
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        }

        // Both flags are checked because sensor is fetched by a second getDefaultSensor call.
        if (hasSensor && sensor != null) {
            boolean isWakeUp = sensor.isWakeUpSensor();
            int ver = sensor.getVersion();
            int delay = sensor.getMaxDelay();
            String name_sensor = sensor.getName();
            String vendor_ = sensor.getVendor();
            float range = sensor.getMaximumRange();
            float power_ = sensor.getPower();
            float resolution_ = sensor.getResolution();

            // The type field shows whether the sensor is a wake-up sensor, as one of two string
            // resources, not a numeric sensor type.
            if (isWakeUp) {
                String wake = getResources().getString(R.string.sensor_wake);
                type.setText(wake);
            } else {
                String is_wake = getResources().getString(R.string.noWake);
                type.setText(is_wake);
            }

            version.setText(String.valueOf(ver));
            // getMaxDelay is shown as a raw number with no unit attached.
            delay_time.setText(String.valueOf(delay));
            name.setText(name_sensor);
            vendor.setText(vendor_);
            // Floats print through String.valueOf, so a maximum range of 1100 shows as "1100.0".
            maximum_range.setText(String.valueOf(range));
            power.setText(String.valueOf(power_));
            resolution.setText(String.valueOf(resolution_));

        }
    }

    @Override
    public void u(Bundle savedInstanceState) {
        super.u(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
        }
    }

    @Override
    public View v(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sensor_info, container, false);
    }
}
