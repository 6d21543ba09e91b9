// Stand-in for Google's Mobile Ads SDK (an ad service, not rebuilt here): a banner view that
// loads nothing and logs the request under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Logs only; the SDK's AdView would request a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner loaded");
    }
}
