/*
 * Applies the pressure unit chosen in a ten-option radio dialog when OK is pressed. Mode 0 treats
 * the target as GraphActivity and any other mode as BarometerFragment. Both map the first checked
 * button to a unit from 1 to 10, falling back to 1, store EnumHelper.ordinal of that unit under
 * SHARED_PREFERENCES_SENSOR_UNIT and refresh the display. If the target's viewModel is null, the
 * click does nothing.
 */
package app.barometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import com.belnonex.k.zachariah.barometerandroid.GraphActivity;
import com.belnonex.k.zachariah.barometerandroid.R;

import graph.PressureSeries;

import app.ui.BarometerFragment;

public final class UnitSelectionListener implements DialogInterface.OnClickListener {
    /**
     * Cast according to mode, so a target of the other type throws ClassCastException.
     */
    public final Object target;
    /**
     * The buttons must arrive in dialog order: option1 maps to unit 1 and option10 to unit 10.
     */
    public final RadioButton option1;
    public final RadioButton option2;
    public final RadioButton option3;
    public final RadioButton option4;
    public final RadioButton option5;
    public final RadioButton option6;
    public final RadioButton option7;
    public final RadioButton option8;
    public final RadioButton option9;
    public final RadioButton option10;
    /**
     * 0 selects GraphActivity; any other value selects BarometerFragment.
     */
    public final int mode;

    public UnitSelectionListener(Object target, RadioButton option1, RadioButton option2, RadioButton option3, RadioButton option4, RadioButton option5, RadioButton option6, RadioButton option7, RadioButton option8, RadioButton option9, RadioButton option10, final int mode) {
        this.mode = mode;
        this.target = target;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
        this.option9 = option9;
        this.option10 = option10;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                GraphActivity activity = (GraphActivity) target;
                if (activity.viewModel != null) {
                    // With GraphButtonListener's dialog, option1 is hPa and option10 is inHg, so
                    // checking psi, the eighth button, sets unit 8.
                    if (option1.isChecked()) {
                        activity.viewModel.unit = 1;
                    } else if (option2.isChecked()) {
                        activity.viewModel.unit = 2;
                    } else if (option3.isChecked()) {
                        activity.viewModel.unit = 3;
                    } else if (option4.isChecked()) {
                        activity.viewModel.unit = 4;
                    } else if (option5.isChecked()) {
                        activity.viewModel.unit = 5;
                    } else if (option6.isChecked()) {
                        activity.viewModel.unit = 6;
                    } else if (option7.isChecked()) {
                        activity.viewModel.unit = 7;
                    } else if (option8.isChecked()) {
                        activity.viewModel.unit = 8;
                    } else if (option9.isChecked()) {
                        activity.viewModel.unit = 9;
                    } else if (option10.isChecked()) {
                        activity.viewModel.unit = 10;
                    } else {
                        activity.viewModel.unit = 1;
                    }
                    int unitCode = enums.EnumHelper.ordinal(activity.viewModel.unit);
                    SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getResources().getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit();
                    editor.putInt("SHARED_PREFERENCES_SENSOR_UNIT", unitCode);
                    editor.apply();
                    // The graph is redrawn only after viewModel.unit holds the new value and the
                    // preference has been queued.
                    activity.updateGraph();
                }
                break;
            default:
                BarometerFragment barometerFragment = (BarometerFragment) target;
                if (barometerFragment.viewModel != null) {
                    if (option1.isChecked()) {
                        barometerFragment.viewModel.unit = 1;
                    } else if (option2.isChecked()) {
                        barometerFragment.viewModel.unit = 2;
                    } else if (option3.isChecked()) {
                        barometerFragment.viewModel.unit = 3;
                    } else if (option4.isChecked()) {
                        barometerFragment.viewModel.unit = 4;
                    } else if (option5.isChecked()) {
                        barometerFragment.viewModel.unit = 5;
                    } else if (option6.isChecked()) {
                        barometerFragment.viewModel.unit = 6;
                    } else if (option7.isChecked()) {
                        barometerFragment.viewModel.unit = 7;
                    } else if (option8.isChecked()) {
                        barometerFragment.viewModel.unit = 8;
                    } else if (option9.isChecked()) {
                        barometerFragment.viewModel.unit = 9;
                    } else if (option10.isChecked()) {
                        barometerFragment.viewModel.unit = 10;
                    } else {
                        barometerFragment.viewModel.unit = 1;
                    }
                    // unitIndex mirrors viewModel.unit, and it is the value that gets saved and
                    // passed to the new series.
                    barometerFragment.unitIndex = barometerFragment.viewModel.unit;
                    int unitCode = enums.EnumHelper.ordinal(barometerFragment.unitIndex);
                    SharedPreferences.Editor editor = barometerFragment.requireActivity().getSharedPreferences(barometerFragment.getResources().getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit();
                    editor.putInt("SHARED_PREFERENCES_SENSOR_UNIT", unitCode);
                    editor.apply();
                    barometerFragment.viewModel.unit = barometerFragment.unitIndex;
                    // The timer is cancelled before the series is replaced and restarted
                    // afterwards, so no timer runs while the old PressureSeries is swapped for one
                    // built with the new unit.
                    barometerFragment.timer.cancel();
                    barometerFragment.series = new PressureSeries(barometerFragment.unitIndex);
                    barometerFragment.restartTimer();
                    return;
                }
                break;
        }
    }
}
