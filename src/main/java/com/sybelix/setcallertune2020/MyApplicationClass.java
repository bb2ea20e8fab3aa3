/*
 * An Application subclass that stores itself in two static fields and runs ads for the whole app.
 * Native ads are requested one ad-unit ID at a time from the static nativeAdUnitIds list, and
 * position 0 resets nativeAds. A null or empty ID, or a failed load, sends the user to
 * StartActivity and finishes the calling activity. One interstitial at a time sits in
 * interstitialAd: loadInterstitialAd fills it, showInterstitialThenStart uses it and starts the
 * target, and shouldShowAd decides from per-click counters in AdPreferences when showing is due.
 * onCreate must run first, because the other methods read appContext and sInstance.
 */
package com.sybelix.setcallertune2020;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import ad.display.AdPreferences;
import ad.display.AdUtils;
import app.callbacks.ActivityRef;
import d.e.b.a.a.a0.b_2;
import d.e.b.a.a.a0.c_2;
import d.e.b.a.a.e_2;
import d.e.b.a.a.l;
import d.e.b.a.a.m;
import d.e.b.a.a.p;
import d.e.b.a.a.s;
import d.e.b.a.a.y.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyApplicationClass extends MultiDexApplication {

    /**
     * Both this field and sInstance are set to this in onCreate and stay null before that;
     * getInstance returns sInstance.
     */
    public static MyApplicationClass sharedInstance;
    /**
     * Replaced by a fresh empty list whenever loadNativeAd runs for position 0.
     */
    public static List<b_2> nativeAds = new ArrayList<b_2>();

    public static MyApplicationClass sInstance;
    public static synchronized MyApplicationClass getInstance() {
        return sInstance;
    }
    /**
     * Must be filled before loadNativeAd runs; get(position) throws IndexOutOfBoundsException when
     * position is not below its size.
     */
    public static List<String> nativeAdUnitIds = new ArrayList<>();

    /**
     * Null means nothing is ready, and isInterstitialAdLoaded checks only that. It is set by the
     * load callback and cleared on load failure, on show and on a failed show.
     */
    public a interstitialAd;
    public Context appContext = null;

    /**
     * Does nothing when AdUtils.canLoadAds refuses for this activity.
     */
    public static void loadNativeAd(final Activity activity, final int position) {

        if (AdUtils.canLoadAds(activity)) {
            if (position == 0) {
                nativeAds=new ArrayList<>();
            }
            final String adUnitId = nativeAdUnitIds.get(position);
            Log.e("Ads ", "NativeAd adUnitId:  " + adUnitId);

            Log.e("NativeAd", "adUnitId:" + adUnitId);
            // A null or empty ID gets the same fallback as a failed load: StartActivity with the
            // enter/exit animation, then this activity finishes.
            if (adUnitId == null) {
                Intent intent = new Intent(activity, StartActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                activity.finish();
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                Intent intent = new Intent(activity, StartActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                activity.finish();
                return;
            }
            e_2.a builder = new e_2.a(activity, adUnitId);
            // lim is the total number of IDs. It goes into the ActivityRef together with position
            // and the activity.
            final int lim = nativeAdUnitIds.size();
            builder.b(new ActivityRef(position, lim, activity));

            s.a videoOptionsBuilder = new s.a();
            videoOptionsBuilder.b(true);
            s videoOptions = videoOptionsBuilder.a();


            c_2.a adOptionsBuilder = new c_2.a();
            adOptionsBuilder.b(videoOptions);
            builder.d(adOptionsBuilder.a());
            // On the failure callback the error is logged and the same StartActivity fallback
            // runs.
            builder.c(new d.e.b.a.a.c_2() {
                @Override
                public void c(m adError) {
                    Log.e("Ads ", "NativeAd onAdFailedToLoad: " + adError.b);
                    Intent intent = new Intent(activity, StartActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                    activity.finish();

                }
            });
            builder.a().a(new d.e.b.a.a.f_2.a().a());
        }

    }

    public boolean isInterstitialAdLoaded() {
        return interstitialAd != null;
    }

    /**
     * Returns early, leaving interstitialAd unchanged, when ads are not allowed or the stored
     * interstitial ID is null or empty. appContext is null until onCreate has run.
     */
    public void loadInterstitialAd() {
        if (!AdUtils.canLoadAds(appContext)) {
            return;
        }
        d.e.b.a.a.f_2 adRequest = new d.e.b.a.a.f_2.a().a();
        String adUnitId = AdPreferences.getInstance(appContext).getInterstitialAdId();
        if (adUnitId == null) {
            return;
        }
        Log.e("Ads ", "FullScreenAd adUnitId:  " + adUnitId);

        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        // The result comes back through the callback: failure clears the field, success stores the
        // loaded object. The success override declares a local with the same name, so the field is
        // written through MyApplicationClass.this.
        a.a(appContext, adUnitId, adRequest,
                new d.e.b.a.a.y.b_2() {
                    @Override
                    public void a(m adError) {
                        Log.e("Ads ", "FullScreenAd: onAdFailedToLoad: " + adError.b);
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object o) {
                        a interstitialAd = (a) o;
                        Log.e("Ads ", "FullScreenAd: onAdLoaded");
                        MyApplicationClass.this.interstitialAd = interstitialAd;
                    }
                });
    }


    /**
     * Maps the name, ignoring case, to a frequency. It is 2 for the wall, ring, home 1–6 and
     * set-wall counters, and 1 for back, set-ring and any unknown name. With freq 2, stored counts
     * 0,1,2,3,4 give false,false,true,false,true; with freq 1 every call after the first gives
     * true.
     */
    public boolean shouldShowAd(String attr) {
        boolean flag = false;
        int freq = 1;
        if (attr.equalsIgnoreCase("ATTR_WALL_CLICKS") ||
                attr.equalsIgnoreCase("ATTR_RING_CLICKS") ||
                attr.equalsIgnoreCase("ATTR_HOME1_CLICKS") ||
                attr.equalsIgnoreCase("ATTR_HOME2_CLICKS") ||
                attr.equalsIgnoreCase("ATTR_HOME3_CLICKS") ||
                attr.equalsIgnoreCase("ATTR_HOME5_CLICKS") ||
                attr.equalsIgnoreCase("ATTR_HOME4_CLICKS")) {
            freq = 2;
        } else if (attr.equalsIgnoreCase("ATTR_BACK_CLICKS")) {
            freq = 1;
        } else if (attr.equalsIgnoreCase("ATTR_HOME6_CLICKS")) {
            freq = 2;
        } else if (attr.equalsIgnoreCase("ATTR_SET_WALL_CLICKS")) {
            freq = 2;
        } else if (attr.equalsIgnoreCase("ATTR_SET_RING_CLICKS")) {
            freq = 1;
        }
        // the stored click count is checked before it is incremented
        int counter = AdPreferences.getInstance(sInstance).getIntPref(attr);
        AdPreferences.getInstance(sInstance).putIntPref(attr, counter + 1);
        // counter != 0 means the first call for any name never returns true.
        if (counter != 0 && counter % freq == 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * There are three paths. If ads are disallowed or no ad is stored, the target starts at once;
     * otherwise the ad is shown and the target starts from the dismissal callback. On every path,
     * finishAfter decides whether the calling activity is finished afterwards, and only when it is
     * not already finishing.
     */
    public void showInterstitialThenStart(final Activity activity, final Intent intent,
                                          final boolean finishAfter) {
        if (!AdUtils.canLoadAds(appContext)) {
            activity.startActivity(intent);
            if (finishAfter && activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.d(activity);
            // The fullscreen-shown flag is raised right after the show call, and the callbacks
            // below lower it on dismissal or on failure.
            AdPreferences.getInstance(activity).setFullscreenAdsShown(true);
            interstitialAd.b(new l() {
                @Override
                public void a() {
                    Log.d("TAG", "The ad was dismissed.");
                    // On dismissal the next ad is requested at once, so a later click may find one
                    // ready.
                    loadInterstitialAd();
                    AdPreferences.getInstance(activity).setFullscreenAdsShown(false);
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                    if (finishAfter && activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }

                @Override
                public void b(d.e.b.a.a.a adError) {
                    Log.d("TAG", "The ad failed to show.");
                    AdPreferences.getInstance(activity).setFullscreenAdsShown(false);
                    // The failed ad is dropped, and the user goes on as on dismissal, which also
                    // loads a fresh ad.
                    interstitialAd = null;
                    a();

                }

                @Override
                public void c() {
                    // Cleared as soon as the ad shows, so isInterstitialAdLoaded turns false and
                    // later clicks cannot reuse this ad.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            AdPreferences.getInstance(activity).setFullscreenAdsShown(false);
            activity.startActivity(intent);
            if (finishAfter && activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }

    }


    /**
     * Sets appContext and both static instance fields before any other method can need them. An
     * empty StrictMode.VmPolicy built with no detections replaces the current VM policy. The fixed
     * test device IDs are copied into a new list and passed to AdUtils.setRequestConfiguration
     * inside a p built with -1, -1 and null.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        sInstance = this;
        sharedInstance = this;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        List<String> testDevices = Arrays.asList("45EEB1D8D3444DF239F58E5F1A2580E6", "8EAEF99F8F856CCB821C36828FB5CBC0",
                "DD6C5E3D3FDEB2168020BE78FC81A423");
        ArrayList<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.clear();
        if (testDevices != null) {
            testDeviceIds.addAll(testDevices);
        }
        p requestConfiguration = new p(-1, -1, null, testDeviceIds);
        AdUtils.setRequestConfiguration(requestConfiguration);
    }
}
