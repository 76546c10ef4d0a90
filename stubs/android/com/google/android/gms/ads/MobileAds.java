// Stand-in for the Google Mobile Ads SDK, which no registry here serves: nothing is requested or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
