/*
 * Shows the interstitial it was built with as soon as that ad finishes loading, so
 * showInterstitialAd needs no further call.
 */
package com.norririx.ibrahim.mcc.pro.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialAdListener extends AdListener {

    private final InterstitialAd ad;

    InterstitialAdListener(InterstitialAd adParam) {
        super();
        this.ad = adParam;
    }

    @Override
    public final void onAdLoaded() {
        ad.show();
    }
}
