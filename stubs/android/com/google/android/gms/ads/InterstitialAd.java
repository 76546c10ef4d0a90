// Stand-in for the Google Mobile Ads SDK, which no registry here serves: nothing is requested or shown.
// No ad ever loads, so the listener is never called and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped here, unlike the Ads SDK, which keeps it for later requests.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
