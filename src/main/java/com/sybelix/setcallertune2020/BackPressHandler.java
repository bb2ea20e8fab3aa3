package com.sybelix.setcallertune2020;

import android.app.Activity;

/**
 * The back key of every screen: when an interstitial is loaded and the back counter says it is
 * due, the ad shows and the screen closes after it; otherwise the screen closes at once.
 */
public class BackPressHandler {

    public static void handle(Activity activity) {
        MyApplicationClass app = MyApplicationClass.sharedInstance;
        // The loaded check runs first, so the back counter only advances while an ad is ready to
        // show.
        if (app.isInterstitialAdLoaded() && app.shouldShowAd("ATTR_BACK_CLICKS")) {
            app.showInterstitialThenStart(activity, null, true);
        } else {
            activity.finish();
        }
    }
}
