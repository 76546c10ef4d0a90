/*
 * Each call builds a new InterstitialAd for the given unit, stores it in the field and starts
 * loading. The ad is shown only when onAdLoaded fires, which can be well after the call returns. A
 * failed load shows nothing.
 */
package com.telvono.milifestyle.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Requests an interstitial for the given ad unit and shows it once it has loaded.
 */
public class ShowAd {
    Context context;
    InterstitialAd mInterstitialAd;

    public ShowAd(Context context) {
        this.context = context;
    }

    public void showAdIntertritial(String adUnitId) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
