// Stand-in for AdMob's AdView (not served by Maven Central): an empty frame that loads no ad and
// makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** The last request handed to loadAd(), so a test can see that an ad was asked for. */
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad; the stand-in loads nothing. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
