package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Makes SaveService's notification channel with default importance.
 */
public final class ChannelFactory {
    /** Nothing to prepare on API 26 and higher. */
    public static void prepare() {
    }

    public static NotificationChannel create(String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
