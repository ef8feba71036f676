/*
 * Runnable that changes MainActivity's footer ad view, so callers post it with runOnUiThread, as
 * PurchaseHandler does. Mode 0 hides the view; any other mode builds a fresh request and loads an
 * ad into the same view.
 */
package app.barometer;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belnonex.k.zachariah.barometerandroid.MainActivity;
import com.belnonex.k.zachariah.barometerandroid.R;

import androidx.fragment.app.FragmentActivity;

public final class AdViewUpdater implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public AdViewUpdater(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        FragmentActivity host = activity;
        // Only 0 is special; every other mode value takes the loading branch.
        switch (mode) {
            case 0:
                ((AdView) host.findViewById(R.id.FooterAd_MainActivity)).setVisibility(View.GONE);
                return;
            default:
                // Failures while building or loading the request are printed and swallowed, so the
                // view keeps whatever it showed before.
                try {
                    AdRequest.Builder builder = new AdRequest.Builder(15);
                    AdRequest adRequest = new AdRequest(builder);
                    ((AdView) host.findViewById(R.id.FooterAd_MainActivity)).loadAd(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
