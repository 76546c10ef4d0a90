// Stand-in for the Google Mobile Ads SDK, which no registry here serves: nothing is requested or shown.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
