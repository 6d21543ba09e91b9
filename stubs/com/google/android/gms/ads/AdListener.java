// Stand-in for Google's Mobile Ads SDK (an ad service, not rebuilt here): the load callback.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
