package results;

import androidx.activity.result.ActivityResultCallback;

/** The app's activity-result callback. Kind 12 (MenuFragment's) does nothing with the result. */
public class ResultCallback implements ActivityResultCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
