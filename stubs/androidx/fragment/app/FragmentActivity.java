// Stand-in for AndroidX's FragmentActivity (not served by Maven Central), also the base of the
// app's activities: a plain android.app.Activity with a fragment manager wrapper and
// permission-result launchers.
package androidx.fragment.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class FragmentActivity extends Activity {
    // Launcher request codes start above 16 bits, so they never meet the app's own codes (1002).
    private int nextRequestCode = 0x10000;
    private final HashMap<Integer, ActivityResultLauncher> launchers = new HashMap<>();

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** Uses no Context, so it may be called from a subclass constructor. */
    public ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback) {
        int code = nextRequestCode++;
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, code, contract, callback);
        launchers.put(code, launcher);
        return launcher;
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
        super.onRequestPermissionsResult(code, perms, results);
        ActivityResultLauncher launcher = launchers.get(code);
        if (launcher != null && launcher.contract.kind == 3) {
            launcher.callback.onActivityResult(Boolean.valueOf(results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED));
        }
    }
}
