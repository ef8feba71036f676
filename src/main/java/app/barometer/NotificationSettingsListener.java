/*
 * Dialog button handler that opens the system App Info page for this app's package, where
 * permissions can be granted. PurchaseHandler attaches it to the Yes button it shows after a
 * notification permission is refused.
 */
package app.barometer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belnonex.k.zachariah.barometerandroid.MainActivity;

public final class NotificationSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public NotificationSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = activity;
        // getClass() here only serves to throw NullPointerException if the activity reference is
        // null.
        mainActivity.getClass();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", mainActivity.getPackageName(), null));
        // NEW_TASK lets the settings screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActivity.startActivity(intent);
    }
}
