package app.barometer;

import C.h_2;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.belnonex.k.zachariah.barometerandroid.MainActivity;
import com.belnonex.k.zachariah.barometerandroid.R;

import f.i_2;

public final class AdViewUpdater implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public AdViewUpdater(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        i_2 host = activity;
        switch (mode) {
            case 0:
                ((AdView) host.findViewById(R.id.FooterAd_MainActivity)).setVisibility(View.GONE);
                return;
            default:
                try {
                    h_2 builder = new h_2(15);
                    Z0.d adRequest = new Z0.d(builder);
                    ((AdView) host.findViewById(R.id.FooterAd_MainActivity)).a(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
