/*
 * Handles the barometer screen's option buttons, choosing the action by mode. Mode 0 builds a
 * dialog of ten pressure-unit radio buttons and passes them to UnitSelectionListener; mode 1
 * builds a dialog of four sampling-rate buttons handled by RadioDialogListener. Any other mode
 * toggles file saving: it validates the file name, pauses the sensor listener and timer, starts or
 * ends SaveService through MainActivity, then re-registers the sensor and restarts the timer. The
 * toggle reads and writes MainActivity's saveFile, saveService and bound fields directly, so their
 * meaning is shared with that class.
 */
package app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.barometer.UnitSelectionListener;

import com.belnonex.k.zachariah.barometerandroid.MainActivity;
import com.belnonex.k.zachariah.barometerandroid.R;
import com.belnonex.k.zachariah.barometerandroid.service.SaveService;

public final class OptionClickListener implements View.OnClickListener {


    public final int mode;
    public final BarometerFragment fragment;

    public  OptionClickListener(BarometerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {
            case 0: {
                Fragment fr = fragment;

                AlertDialog.Builder unitDialog = new AlertDialog.Builder(fr.requireActivity());
                unitDialog.setTitle("Unit Selection");
                unitDialog.setIcon(R.drawable.ic_barometer);
                // The ScrollView wraps the group so all ten options stay reachable when the dialog
                // is shorter than the list.
                ScrollView scrollView = new ScrollView(fr.requireActivity());
                RadioGroup radioGroup = new RadioGroup(fr.requireActivity());
                RadioButton radio1 = new RadioButton(fr.requireActivity());
                RadioButton radio2 = new RadioButton(fr.requireActivity());
                RadioButton radio3 = new RadioButton(fr.requireActivity());
                RadioButton radio4 = new RadioButton(fr.requireActivity());
                RadioButton radio5 = new RadioButton(fr.requireActivity());
                RadioButton radio6 = new RadioButton(fr.requireActivity());
                RadioButton radio7 = new RadioButton(fr.requireActivity());
                RadioButton radio8 = new RadioButton(fr.requireActivity());
                RadioButton radio9 = new RadioButton(fr.requireActivity());
                RadioButton radio10 = new RadioButton(fr.requireActivity());
                radio1.setText(R.string.unit_hpa);
                radio2.setText(R.string.unit_kpa);
                radio3.setText(R.string.unit_pa);
                radio4.setText(R.string.unit_bar);
                radio5.setText(R.string.unit_torr);
                radio6.setText(R.string.unit_atm);
                radio7.setText(R.string.unit_at);
                radio8.setText(R.string.unit_psi);
                radio9.setText(R.string.unit_mmhg);
                radio10.setText(R.string.unit_inhg);


                // Buttons are added in the same order they are passed to UnitSelectionListener, so
                // a new unit needs both a button here and a matching constructor argument there.
                radioGroup.addView(radio1);
                radioGroup.addView(radio2);
                radioGroup.addView(radio3);
                radioGroup.addView(radio4);
                radioGroup.addView(radio5);
                radioGroup.addView(radio6);
                radioGroup.addView(radio7);
                radioGroup.addView(radio8);
                radioGroup.addView(radio9);
                radioGroup.addView(radio10);
                scrollView.addView(radioGroup);

                unitDialog.setView(scrollView);
                // Cancel has no listener, so it only closes the dialog and nothing in this class
                // changes.
                unitDialog.setNegativeButton(fr.requireActivity().getResources().getString(R.string.cancel), null);
                unitDialog.setPositiveButton(fr.requireActivity().getResources().getString(R.string.ok)
                        , new UnitSelectionListener(fr, radio1, radio2, radio3, radio4, radio5,
                                radio6, radio7, radio8, radio9, radio10, 1)).create().show();
                break;
            }
            case 1: {
                BarometerFragment fr = fragment;

                Context context = fr.requireActivity();
                AlertDialog.Builder acquisitionDialog = new AlertDialog.Builder(context);
                acquisitionDialog.setTitle("Acquisition Time");
                acquisitionDialog.setIcon(R.drawable.baseline_access_time_24);
                ScrollView scrollView = new ScrollView(fr.requireActivity());
                RadioGroup radioGroup = new RadioGroup(fr.requireActivity());
                RadioButton radio1 = new RadioButton(fr.requireActivity());
                RadioButton radio2 = new RadioButton(fr.requireActivity());
                RadioButton radio3 = new RadioButton(fr.requireActivity());
                RadioButton radio4 = new RadioButton(fr.requireActivity());
                // RadioDialogListener maps the buttons by position, first to SENSOR_DELAY_NORMAL
                // through fourth to SENSOR_DELAY_FASTEST, so the texts here must stay in that
                // order.
                radio1.setText(R.string.maximum_time_sensor_delay);
                radio2.setText(R.string.time_sensor_delay);
                radio3.setText(R.string.normal_time_sensor_delay);
                radio4.setText(R.string.fastest_time_sensor_delay);


                radioGroup.addView(radio1);
                radioGroup.addView(radio2);
                radioGroup.addView(radio3);
                radioGroup.addView(radio4);
                scrollView.addView(radioGroup);

                acquisitionDialog.setView(scrollView);
                Resources res = fr.requireActivity().getResources();
                acquisitionDialog.setNegativeButton(res.getString(R.string.cancel), null);

                acquisitionDialog.setPositiveButton(fr.requireActivity().getResources().getString(R.string.ok)
                        , new RadioDialogListener(fr, radio1, radio2, radio3, radio4));
                AlertDialog dialog = acquisitionDialog.create();

                dialog.show();
                break;
            }
            default: {
                final BarometerFragment fr = fragment;

                // A null text and an empty string both show a warning and return before the sensor
                // is paused, so there is nothing to undo.
                if (fr.nameInput.getText() != null) {

                    String fileName = fr.nameInput.getText().toString();
                    if (fileName.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fr.getActivity());

                        builder.setTitle("File Name Empty")
                                .setMessage("The file name is empty. Please input a file name to continue.")
                                .setNegativeButton("Ok", null)
                                .setIcon(R.mipmap.ic_launcher);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        return;
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fr.getActivity());

                    builder.setTitle("File Name Empty!")
                            .setMessage("The file name is empty. Please input a file name to continue.")
                            .setNegativeButton("Ok", null)
                            .setIcon(R.mipmap.ic_launcher);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return;
                }

                // Listener is cast to MainActivity below; returning here also happens before the
                // sensor is unregistered.
                if(fr.listener==null)return;

                // Sensor updates and the timer stay stopped while the service is switched and are
                // restarted at the end of this branch, so any return added between here and there
                // would leave them stopped.
                fr.sensorManager.unregisterListener(fr);
                fr.timer.cancel();

                MainActivity ma = (MainActivity) fr.listener;

                int sdkint = Build.VERSION.SDK_INT;
                // Before API 33 there is no runtime notification permission, so it counts as
                // granted.
                int granted = sdkint >= 33
                        ? ma.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        : PackageManager.PERMISSION_GRANTED;
                if (granted == PackageManager.PERMISSION_GRANTED) {
                    // Flipped first, so from here true means a save is being started and false
                    // means the running save is being finished.
                    ma.saveFile = !ma.saveFile;
                    String filename = fr.nameInput.getText().toString();
                    if (ma.saveFile) {
                        if (!filename.isEmpty()) {
                            Toast.makeText
                                    (ma, "Saving File...", Toast.LENGTH_SHORT)
                                    .show();
                            // For example, input "trip" reaches the service as "trip.csv".
                            filename = filename + ".csv";
                            // A previously bound save service is ended before the new one starts,
                            // so two saves don't run side by side.
                            if (ma.saveService != null) {
                                SaveService saveService = ma.saveService;
                                if (saveService != null) {
                                    saveService.endService();
                                }
                            }
                            // Both branches build the same intent, so the service gets FILENAME,
                            // DELAY "3" and SAVEFILE "1" whether it is running or not; extras are
                            // sent as strings, and SAVEFILE is 1 here because saveFile is true in
                            // this branch.
                            if (ma.isServiceRunning()) {

                                Intent serviceIntent = new Intent(ma, SaveService.class);

                                serviceIntent.putExtra("FILENAME", filename);
                                serviceIntent.putExtra("DELAY",
                                        String.valueOf(3));
                                serviceIntent.putExtra("SAVEFILE",
                                        String.valueOf((ma.saveFile?1:0)));
                                ma.startService(serviceIntent);
                            } else {
                                Intent serviceIntent = new Intent(ma, SaveService.class);

                                serviceIntent.putExtra("FILENAME",
                                        filename);
                                serviceIntent.putExtra("DELAY",
                                        String.valueOf(3));
                                serviceIntent.putExtra("SAVEFILE",
                                        String.valueOf((ma.saveFile?1:0)));
                                ma.startService(serviceIntent);
                            }

                            // MainActivity itself is the ServiceConnection; bound records whether
                            // binding succeeded so the stop path below unbinds only then.
                            ma.bound = ma.bindService(new Intent(ma, SaveService.class), ma, Context.BIND_AUTO_CREATE);
                        } else {
                            ma.saveFile = false;
                            Toast.makeText(ma, "File name is not specified...\nFile not saved.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Unbinding is guarded by bound because unbinding a connection that was
                        // never bound throws IllegalArgumentException; bound is cleared either
                        // way.
                        Toast.makeText(ma, "File Saving Complete...", Toast.LENGTH_SHORT).show();
                        SaveService saveService = ma.saveService;
                        if (saveService != null) {

                            saveService.endService();

                        }
                        if (ma.bound) ma.unbindService(ma);
                        ma.bound = false;
                    }
                } else if (sdkint >= 33) {
                    // Without the permission saveFile is left unchanged; the code still falls
                    // through to re-register the sensor below.
                    ma.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }

                // Uses the view model's current delay, so a rate chosen in the acquisition dialog
                // survives a save toggle.
                fr.sensorManager.registerListener(fr,
                        fr.pressureSensor,
                        fr.viewModel.sensorDelay);
                fr.restartTimer();


                break;
            }

        }
    }
}
