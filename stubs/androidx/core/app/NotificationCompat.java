// Stand-in for AndroidX's NotificationCompat.Builder (not served by Maven Central): collects the
// fields SaveService sets and builds a platform Notification on the given channel.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationCompat {
    public static class Builder {
        public static final int MAX_CHARSEQUENCE_LENGTH = 5120;

        public final Context context;
        public final String channelId;
        /** Holds tickerText, icon, deleteIntent, when and flags until build(). */
        public final Notification notification = new Notification();
        public CharSequence contentTitle, contentText, subText;
        public RemoteViews contentView, bigContentView;
        public int color, visibility, priority;
        public boolean colorized, colorizedSet;
        public IconCompat largeIcon;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public static CharSequence limitLength(CharSequence text) {
            if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            return text;
        }

        public void setFlag(int mask, boolean on) {
            if (on) notification.flags |= mask;
            else notification.flags &= ~mask;
        }

        /**
         * Only the fields copied below reach the platform Notification; AndroidX's builder also
         * carries actions, extras, style and category.
         */
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(notification.icon)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSubText(subText)
                    .setTicker(notification.tickerText)
                    .setCustomContentView(contentView)
                    .setCustomBigContentView(bigContentView)
                    .setColor(color)
                    .setVisibility(visibility)
                    .setPriority(priority)
                    .setDeleteIntent(notification.deleteIntent)
                    .setWhen(notification.when);
            if (colorizedSet) builder.setColorized(colorized);
            // The large icon is passed on only by casting its stored object to Bitmap, whereas
            // AndroidX converts any IconCompat to a platform Icon.
            if (largeIcon != null) builder.setLargeIcon((Bitmap) largeIcon.mObj1);
            Notification built = builder.build();
            built.flags |= notification.flags;
            return built;
        }
    }
}
