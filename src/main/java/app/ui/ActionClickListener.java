/*
 * One click listener whose action is picked by mode. Mode 0 treats target as a BarometerFragment
 * and shows a ShowcaseView pointing at its graph, giving a DialogDismissHandler the two ImageViews
 * in first and second to run on dismissal. Any other mode treats target as a FileListAdapter and
 * shows a delete confirmation whose Ok button gets a DeleteConfirmListener built from the adapter
 * and the FileViewHolder in first; second must be the PopupWindow that is closed at once.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import app.files.DeleteConfirmListener;
import app.files.FileListAdapter;
import app.files.FileViewHolder;

import com.belnonex.k.zachariah.barometerandroid.R;

import showcase.ShowcaseView;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int mode;
    /**
     * Each mode casts target, first and second to fixed types in onClick, so passing other types
     * for a mode throws ClassCastException only when the view is clicked.
     */
    public ActionClickListener(Object target, Object first, Object second, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {
            case 0: {
                BarometerFragment fr = (BarometerFragment) target;
                FragmentActivity fa = fr.requireActivity();

                ShowcaseView popUp = new ShowcaseView(fa, fr.graphView);
                popUp.alignMode = 2;
                popUp.dismissMode = 2;
                popUp.pointerMode = 1;
                float d = fa.getResources().getDisplayMetrics().density;
                popUp.setTitle("Barometer Graph");
                popUp.setContentText("Graph for barometer data.");
                popUp.dismissListener = new DialogDismissHandler(fr,
                        ((ImageView) first),
                        ((ImageView) second), 0);
                popUp.show();
                break;
            }
            default: {
                FileListAdapter fr = (FileListAdapter) target;
                AlertDialog.Builder builder;
                Context context = fr.context;

                // Cancel has no listener, so it only closes the dialog; the popup in second is
                // dismissed as soon as the dialog shows, whatever the user answers.
                builder = new AlertDialog.Builder(context);
                (builder.setTitle("Delete Data File"))
                        .setMessage("Would you like to delete this data file?")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("Ok",
                                new DeleteConfirmListener(fr, ((FileViewHolder) first)))
                        .setIcon(R.drawable.baseline_delete_24)
                        .create()
                        .show();
                ((PopupWindow) second).dismiss();
                break;
            }
        }

    }

}
