/*
 * Applies the sampling rate picked in the acquisition dialog: on Ok it unregisters the fragment
 * from the sensor manager, stores the delay matching the checked radio button in the view model,
 * and registers the fragment again for the pressure sensor with that delay.
 */
package app.ui;

import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.RadioButton;

public final class RadioDialogListener implements DialogInterface.OnClickListener {

        public final BarometerFragment owner;
        public final RadioButton firstRadio;
        public final RadioButton secondRadio;
        public final RadioButton thirdRadio;
        public final RadioButton fourthRadio;
        /**
         * Buttons are kept by position; onClick maps first through fourth onto
         * SENSOR_DELAY_NORMAL, UI, GAME and FASTEST.
         */
        public RadioDialogListener(BarometerFragment fragment
                , RadioButton first
                ,RadioButton second
                ,RadioButton third
                ,RadioButton fourth) {
            owner = fragment;
            firstRadio = first;
            secondRadio = second;
            thirdRadio = third;
            fourthRadio = fourth;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {



            // With no view model nothing happens, and the fragment stays registered at its old
            // rate.
            if (owner.viewModel != null) {
                owner.sensorManager.unregisterListener(owner);
                viewmodel.BarometerViewModel vm = owner.viewModel;
                SensorManager sm = owner.sensorManager;
                Sensor is = owner.pressureSensor;

                // Buttons are tested in order, so the first checked one decides the delay.
                if (firstRadio.isChecked()) {
                    vm.sensorDelay
                            = SensorManager.SENSOR_DELAY_NORMAL;
                } else if (secondRadio.isChecked()) {
                    vm.sensorDelay
                            = SensorManager.SENSOR_DELAY_UI;

                } else if (thirdRadio.isChecked()) {
                    vm.sensorDelay
                            = SensorManager.SENSOR_DELAY_GAME;
                } else if (fourthRadio.isChecked()) {
                    vm.sensorDelay
                            = SensorManager.SENSOR_DELAY_FASTEST;
                }else{
                    //if nothing was selected
                    vm.sensorDelay
                            = SensorManager.SENSOR_DELAY_NORMAL;
                }
                // Registering after the unregister above is what applies the new rate; it runs
                // even when the delay is unchanged.
                sm.registerListener(owner, is, vm.sensorDelay);
            }
        }
    }
