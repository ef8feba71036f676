// Stand-in for AndroidX's ActivityResultLauncher (not served by Maven Central): launching a
// kind-3 contract asks the platform for one permission; the answer comes back through
// FragmentActivity.onRequestPermissionsResult.
package launcher;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.H_2;

public class ResultLauncher {
    public final FragmentActivity activity;
    public final int code;
    public final H_2 contract;
    public final c.b_2 callback;

    public ResultLauncher(FragmentActivity activity, int code, H_2 contract, c.b_2 callback) {
        this.activity = activity;
        this.code = code;
        this.contract = contract;
        this.callback = callback;
    }

    public void a0(Object input) {
        if (contract.kind != 3) throw new UnsupportedOperationException("Contract kind " + contract.kind + " cannot be launched");
        activity.requestPermissions(new String[]{(String) input}, code);
    }
}
