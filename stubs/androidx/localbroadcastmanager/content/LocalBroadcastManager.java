// Stand-in for AndroidX's LocalBroadcastManager (not served by Maven Central): in-process broadcasts,
// delivered on the sending thread. Callers register by filling mReceivers and mActions themselves.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    /** A receiver and the filter it was registered with. */
    public static final class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    public final Context appContext;
    /** Receiver to its entries; also the lock for both maps. */
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> mReceivers = new HashMap<>();
    /** Action to the entries whose filter names it. */
    public final HashMap<String, ArrayList<ReceiverRecord>> mActions = new HashMap<>();

    private LocalBroadcastManager(Context appContext) {
        this.appContext = appContext;
    }

    /** One instance per application context; a new application context gets a new instance. */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) instance = new LocalBroadcastManager(appContext);
        return instance;
    }

    /** Delivers the intent to every matching receiver; returns whether any matched. */
    public boolean sendBroadcast(Intent intent) {
        ArrayList<ReceiverRecord> matched = new ArrayList<>();
        synchronized (mReceivers) {
            String action = intent.getAction();
            ArrayList<ReceiverRecord> entries = mActions.get(action);
            if (entries == null) return false;
            String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
            String scheme = intent.getScheme();
            Uri data = intent.getData();
            Set<String> categories = intent.getCategories();
            for (ReceiverRecord entry : entries) {
                if (entry.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager") >= 0) matched.add(entry);
            }
        }
        for (ReceiverRecord entry : matched) entry.receiver.onReceive(appContext, intent);
        return !matched.isEmpty();
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mReceivers) {
            ArrayList<ReceiverRecord> entries = mReceivers.remove(receiver);
            if (entries == null) return;
            for (ReceiverRecord entry : entries) {
                for (int i = 0; i < entry.filter.countActions(); i++) {
                    String action = entry.filter.getAction(i);
                    ArrayList<ReceiverRecord> actionEntries = mActions.get(action);
                    if (actionEntries == null) continue;
                    actionEntries.removeIf(e -> e.receiver == receiver);
                    if (actionEntries.isEmpty()) mActions.remove(action);
                }
            }
        }
    }
}
