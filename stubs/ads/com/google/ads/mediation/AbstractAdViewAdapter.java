/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the mediation adapter base; mInterstitialAd holds the loaded interstitial. */
package com.google.ads.mediation;

import d.e.b.a.a.y.a;

public abstract class AbstractAdViewAdapter {
    public a mInterstitialAd;
}
