package actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import dismiss.DismissListener;
import showcase.ShowcaseView;

/**
 * Runs when a hint closes; case 4 shows the last hint of the walkthrough, on the save button.
 */
public final class ViewAction implements DismissListener {
    public final Fragment owner;
    public final int kind;
    public final View view;

    public ViewAction(Fragment owner, int kind, View view) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 4: {
                ShowcaseView hint = new ShowcaseView(owner.requireActivity(), view);
                hint.alignMode = 1;
                hint.dismissMode = 2;
                hint.pointerMode = 1;
                // Made-up text: nothing in the first commit says what this hint read.
                hint.setTitle("Save Data File");
                hint.setContentText("Click here to start saving the data to a CSV file, and click again to stop saving.");
                hint.show();
                break;
            }
        }
    }
}
