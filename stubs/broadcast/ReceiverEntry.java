// Stand-in for AndroidX LocalBroadcastManager's receiver record (not served by Maven Central).
package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverEntry {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;

    public ReceiverEntry(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
