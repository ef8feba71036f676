package tasks;

import com.belnonex.k.zachariah.barometerandroid.GraphActivity;
import com.belnonex.k.zachariah.barometerandroid.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Numbered UI-thread task. Case 13 retries GraphActivity's ad load, as AdViewUpdater's default
 * case does for the main screen's footer ad.
 */
public final class UiThreadTask implements Runnable {
    public final int mode;
    public final Object target;

    public UiThreadTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 13:
                try {
                    AdView ad = (AdView) ((GraphActivity) target).findViewById(R.id.adView_graph_activity_ad);
                    ad.loadAd(new AdRequest(new AdRequest.Builder(15)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
