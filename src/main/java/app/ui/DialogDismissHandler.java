/*
 * Walks the user through a chain of showcase hints, one hint per dismissal. Type 0 points at the
 * pressure label, type 1 at the file name field, and any other type at firstView. Each dismissal
 * builds a new handler with the next type, so the three hints always appear in that order.
 * firstView and secondView are passed along unchanged until the last step, which hands dismissal
 * to a ViewAction instead of another handler.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import actions.ViewAction;
import dismiss.DismissListener;
import androidx.fragment.app.FragmentActivity;
import showcase.ShowcaseView;

// Shows the next showcase hint once the current one is dismissed
public final class DialogDismissHandler implements DismissListener {
    /**
     * Read only when onDismiss runs, so pressureView and nameInput must already be bound by then.
     */
    public final BarometerFragment fragment;

    /**
     * The target of the final hint. The earlier steps only carry it forward.
     */
    public final ImageView firstView;

    /**
     * Not shown by any hint; it is only given to the ViewAction at the end of the chain.
     */
    public final ImageView secondView;
    /**
     * Selects the step: 0 and 1 are explicit cases, and every other value falls to the last hint.
     */
    public final int type;

    public DialogDismissHandler(BarometerFragment fragment, ImageView firstView, ImageView secondView, int type) {
        this.type = type;
        this.fragment = fragment;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onDismiss() {
        switch(type){
            case 0: {
                BarometerFragment owner = fragment;
                FragmentActivity activity = owner.requireActivity();
                TextView text = owner.pressureView;
                // Type 1 makes dismissing this hint open the file name hint next.
                DialogDismissHandler next = new DialogDismissHandler(owner, firstView, secondView, 1);
                ShowcaseView dialog = new ShowcaseView(activity, text);
                // All three branches use the same align, dismiss and pointer mode values.
                dialog.alignMode = 1;
                dialog.dismissMode = 2;
                dialog.pointerMode = 1;
                float density = activity.getResources().getDisplayMetrics().density;
                dialog.setTitle("Barometer Data");
                dialog.setContentText("The graphs unit type can be changed by clicking the updating pressure value.");
                dialog.dismissListener = next;
                dialog.show();
            }
            break;
            case 1: {
                BarometerFragment owner = fragment;
                FragmentActivity activity = owner.requireActivity();
                TextInputEditText text2 = owner.nameInput;
                // Type 2 matches no case, so the next dismissal reaches the default branch.
                DialogDismissHandler next = new DialogDismissHandler(owner, firstView, secondView, 2);
                ShowcaseView dialog = new ShowcaseView(activity, text2);
                dialog.alignMode = 1;
                dialog.dismissMode = 2;
                dialog.pointerMode = 1;
                float density = activity.getResources().getDisplayMetrics().density;
                dialog.setTitle("File Name");
                dialog.setContentText("Enter a file name to save the data. The file will be saved in CSV format and will include all data values in the Unit Selection menu (10 units).");
                dialog.dismissListener = next;
                dialog.show();
            }
            break;
            // Also catches any unexpected type value, which goes straight to the last hint.
            default:
            {
                Fragment owner = fragment;
                FragmentActivity activity = owner.requireActivity();
                ImageView view = secondView;
                ViewAction listener = new ViewAction(owner, 4, view);
                ShowcaseView dialog = new ShowcaseView(activity, firstView);

                dialog.alignMode = 1;
                dialog.dismissMode = 2;
                dialog.pointerMode = 1;
                float density = activity.getResources().getDisplayMetrics().density;
                dialog.setTitle("Sensor Acquisition Time/Delay");
                dialog.setContentText("Before saving change the acquisition rate to obtain samples at your required speed.");
                // No DialogDismissHandler is created here, so the chain ends after this hint.
                dialog.dismissListener = listener;

                dialog.show();
                break;
            }
        }
    }
}
