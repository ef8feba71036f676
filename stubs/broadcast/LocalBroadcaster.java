// Stand-in for AndroidX's LocalBroadcastManager (not served by Maven Central): in-process broadcasts,
// delivered on the sending thread. Callers register by filling receivers and actions themselves.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    public final Context appContext;
    /** Receiver to its entries; also the lock for both maps. */
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverEntry>> receivers = new HashMap<>();
    /** Action to the entries whose filter names it. */
    public final HashMap<String, ArrayList<ReceiverEntry>> actions = new HashMap<>();

    private LocalBroadcaster(Context appContext) {
        this.appContext = appContext;
    }

    /** One instance per application context; a new application context gets a new instance. */
    public static synchronized LocalBroadcaster getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) instance = new LocalBroadcaster(appContext);
        return instance;
    }

    /** Delivers the intent to every matching receiver; returns whether any matched. */
    public boolean send(Intent intent) {
        ArrayList<ReceiverEntry> matched = new ArrayList<>();
        synchronized (receivers) {
            String action = intent.getAction();
            ArrayList<ReceiverEntry> entries = actions.get(action);
            if (entries == null) return false;
            String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
            String scheme = intent.getScheme();
            Uri data = intent.getData();
            Set<String> categories = intent.getCategories();
            for (ReceiverEntry entry : entries) {
                if (entry.filter.match(action, type, scheme, data, categories, "LocalBroadcaster") >= 0) matched.add(entry);
            }
        }
        for (ReceiverEntry entry : matched) entry.receiver.onReceive(appContext, intent);
        return !matched.isEmpty();
    }

    public void unregister(BroadcastReceiver receiver) {
        synchronized (receivers) {
            ArrayList<ReceiverEntry> entries = receivers.remove(receiver);
            if (entries == null) return;
            for (ReceiverEntry entry : entries) {
                for (int i = 0; i < entry.filter.countActions(); i++) {
                    String action = entry.filter.getAction(i);
                    ArrayList<ReceiverEntry> actionEntries = actions.get(action);
                    if (actionEntries == null) continue;
                    actionEntries.removeIf(e -> e.receiver == receiver);
                    if (actionEntries.isEmpty()) actions.remove(action);
                }
            }
        }
    }
}
