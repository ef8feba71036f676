/*
 * Click handler for the graph screen's buttons, with the action fixed at construction. Action 0
 * closes GraphActivity. Action 1 opens a dialog of ten pressure-unit radio buttons, and its OK
 * button hands them to UnitSelectionListener in mode 0. Any other action draws the activity's
 * graphView into a bitmap, saves it through MediaStore and shows the result in a toast.
 */
package app.barometer;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.belnonex.k.zachariah.barometerandroid.GraphActivity;
import com.belnonex.k.zachariah.barometerandroid.R;

import androidx.fragment.app.FragmentActivity;

public final class GraphButtonListener implements View.OnClickListener {
    public final int action;
    public final GraphActivity activity;

    public GraphButtonListener(GraphActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GraphActivity activity = this.activity;

        // Any action other than 0 or 1 takes the image export branch.
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1: {
                FragmentActivity context = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Unit Selection");
                builder.setIcon(R.drawable.ic_barometer);
                // The group is wrapped in a ScrollView so all ten options stay reachable on short
                // screens.
                ScrollView scrollView = new ScrollView(context);
                RadioGroup radioGroup = new RadioGroup(context);
                RadioButton radioButton = new RadioButton(context);
                RadioButton radioButton2 = new RadioButton(context);
                RadioButton radioButton3 = new RadioButton(context);
                RadioButton radioButton4 = new RadioButton(context);
                RadioButton radioButton5 = new RadioButton(context);
                RadioButton radioButton6 = new RadioButton(context);
                RadioButton radioButton7 = new RadioButton(context);
                RadioButton radioButton8 = new RadioButton(context);
                RadioButton radioButton9 = new RadioButton(context);
                RadioButton radioButton10 = new RadioButton(context);
                radioButton.setText(R.string.unit_hpa);
                radioButton2.setText(R.string.unit_kpa);
                radioButton3.setText(R.string.unit_pa);
                radioButton4.setText(R.string.unit_bar);
                radioButton5.setText(R.string.unit_torr);
                radioButton6.setText(R.string.unit_atm);
                radioButton7.setText(R.string.unit_at);
                radioButton8.setText(R.string.unit_psi);
                radioButton9.setText(R.string.unit_mmhg);
                radioButton10.setText(R.string.unit_inhg);
                // Buttons are added in the same order in which they are passed to
                // UnitSelectionListener, which maps the first checked one to units 1 through 10;
                // checking bar, the fourth, sets unit 4.
                radioGroup.addView(radioButton);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.addView(radioButton4);
                radioGroup.addView(radioButton5);
                radioGroup.addView(radioButton6);
                radioGroup.addView(radioButton7);
                radioGroup.addView(radioButton8);
                radioGroup.addView(radioButton9);
                radioGroup.addView(radioButton10);
                scrollView.addView(radioGroup);
                builder.setView(scrollView);
                // Cancel has no listener, so dismissing the dialog leaves the unit unchanged. No
                // button is preselected, so pressing OK without a choice falls back to unit 1 in
                // UnitSelectionListener.
                builder.setNegativeButton(context.getResources().getString(R.string.cancel), null);
                builder.setPositiveButton(context.getResources().getString(R.string.ok), new UnitSelectionListener(context, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8, radioButton9, radioButton10, 0)).create().show();
                return;
            }
            default: {
                ContentResolver contentResolver = activity.getContentResolver();
                View view2 = activity.graphView;
                // The bitmap matches the view's current size; Bitmap.createBitmap rejects a zero
                // width or height, so this needs the graph to have been laid out.
                Bitmap createBitmap = Bitmap.createBitmap(view2.getWidth(), view2.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                Drawable background = view2.getBackground();
                // The bitmap is filled first, with the view's background drawable if it has one
                // and otherwise with -1, which as an ARGB int is opaque white, so the graph is
                // drawn over a base rather than bare transparent pixels.
                if (background != null) {
                    background.draw(canvas);
                } else {
                    canvas.drawColor(-1);
                }
                view2.draw(canvas);
                // insertImage returns the new image's URI as a string, or null if saving failed,
                // and the toast displays that value directly. The title carries the current time
                // in milliseconds, so repeated exports get distinct names. The duration 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(activity, MediaStore.Images.Media.insertImage(contentResolver, createBitmap, "BarometerForEngineers_" + System.currentTimeMillis(), "Graph of barometer data"), 0).show();
                return;
            }
        }
    }
}
