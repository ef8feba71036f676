package servicesupport;

import android.app.NotificationManager;
import android.content.Context;

public final class SystemServices {
    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
}
