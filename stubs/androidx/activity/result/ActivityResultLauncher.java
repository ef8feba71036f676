// Stand-in for AndroidX's ActivityResultLauncher (not served by Maven Central): launching a
// kind-3 contract asks the platform for one permission; the answer comes back through
// FragmentActivity.onRequestPermissionsResult.
package androidx.activity.result;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.contract.ActivityResultContract;

public class ActivityResultLauncher {
    public final FragmentActivity activity;
    public final int code;
    public final ActivityResultContract contract;
    public final ActivityResultCallback callback;

    public ActivityResultLauncher(FragmentActivity activity, int code, ActivityResultContract contract,
                                  ActivityResultCallback callback) {
        this.activity = activity;
        this.code = code;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        if (contract.kind != 3) throw new UnsupportedOperationException("Contract kind " + contract.kind + " cannot be launched");
        activity.requestPermissions(new String[]{(String) input}, code);
    }
}
