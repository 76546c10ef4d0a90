/*
 * Adds nothing to ShowAd: construction and showAdIntertritial behave exactly as in the parent.
 */
package com.telvono.milifestyle;

import android.content.Context;

import com.telvono.milifestyle.util.ShowAd;

/**
 * The interstitial of the app's own ad unit, shown the same way as ShowAd's.
 */
public class ShowAdOur extends ShowAd {

    public ShowAdOur(Context context) {
        super(context);
    }
}
