/*
 * Shows an app-open ad when the app process returns to the foreground, and keeps one loaded for
 * later. The constructor registers the instance for activity callbacks and for process lifecycle
 * events. The activity callbacks track the activity to show on, and the process ON_START event
 * runs onStart. onStart shows the held ad when none is showing and canShowAd passes; otherwise it
 * calls loadAd. loadAd sends a request for the "oa" preference id, and its success callback stores
 * the ad and its load time, which canShowAd checks.
 */
package com.sybelix.setcallertune2020.callertune.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.sybelix.setcallertune2020.MyApplicationClass;
import com.google.android.gms.internal.ads.zzazx;
import com.google.android.gms.internal.ads.zzbad;

import ad.display.AdPreferences;
import ad.display.AppOpenAdCallback;
import app.common.helper.ad.display.Checks;
import d.e.b.a.a.m;
import d.e.b.a.a.u.a;
import d.e.b.a.g.a.c00;
import d.e.b.a.g.a.hm;
import d.e.b.a.g.a.ig;
import d.e.b.a.g.a.jn;
import d.e.b.a.g.a.mm;
import d.e.b.a.g.a.om;
import d.e.b.a.g.a.ul;
import d.e.b.a.g.a.vo;
import d.e.b.a.g.a.wo;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver,Application.ActivityLifecycleCallbacks
{
    /**
     * Static and read only in onStart, to keep a second ad from opening; nothing in this class
     * sets it.
     */
    public static boolean isShowingAd = false;
    public final MyApplicationClass application;
    /**
     * Null until the load callback succeeds; canShowAd treats null as no ad to show.
     */
    public a appOpenAd = null;
    public a.a_2 loadCallback;
    /**
     * Holds the activity the held ad is shown on in onStart.
     */
    public Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load, set together with appOpenAd; the four-hour
     * window counts from it.
     */
    public long loadTime = 0;

    public AppOpenManager(MyApplicationClass application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Skips loading only when an unexpired ad is already held and neither preference flag blocks it.
     * Otherwise a new request replaces the pending callback.
     */
    public void loadAd() {
        if (canShowAd())
            return;

        // Each call replaces the previous callback; a failed load is only logged and leaves any
        // held ad and loadTime unchanged.
        loadCallback =
                new a.a_2() {
                    @Override
                    public void a(m loadAdError) {
                        Log.e("AppOpen ","AppOpen onAdFailedToLoad(): "+loadAdError.b + "Banner Code: "+loadAdError.a);
                    }
                    @Override
                    public void b(Object ad) {
                        a appOpenAd = (a) ad;
                        Log.e("AppOpen ","onAdLoaded");
                        AppOpenManager.this.appOpenAd = appOpenAd;
                        loadTime = new Date().getTime();
                    }
                };

        String adUnitId = AdPreferences.getInstance(application).preferences.getString("oa", "");
        // A missing "oa" key yields the empty default, so both a null and an empty id end the call
        // before any request is built.
        if (adUnitId == null)
            return;
        if (adUnitId.isEmpty())
            return;
        Log.e("AppOpen ","onAdLoaded id: "+ adUnitId);

        MyApplicationClass appContext = this.application;
        vo requestBuilder = new vo();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        wo request = new wo(requestBuilder);

        a.a_2 callback = this.loadCallback;

        Checks.requireNonNull(appContext, "Context cannot be null.");
        Checks.requireNonNull(adUnitId, "adUnitId cannot be null.");
        c00 adapterCreator = new c00();
        ul requestMapper = ul.a;

        try {
            // Create the ad manager for this unit, then hand it the orientation, listener and request
            zzazx adSize = zzazx.l();
            mm clientApi = om.f.b;
            // If the cast result is null, no request is sent and the callback never runs.
            jn adManager = (jn) new hm(clientApi, appContext, adSize, adUnitId, adapterCreator).d(appContext, false);
            zzbad orientation = new zzbad(1);
            if (adManager != null) {
                adManager.V1(orientation);
                adManager.u0(new ig(callback, adUnitId));
                adManager.R(requestMapper.a(appContext, request));
            }
        } catch (RemoteException remoteException) {
            // A RemoteException ends this attempt after logging; a later onStart that cannot show
            // an ad tries again.
            d.e.b.a.c.a.X2("#007 Could not call remote method.", remoteException);
        }
    }

    /**
     * Requires a held ad loaded less than four hours ago (it expires then) and both
     * "USER_IN_SPLASH_START" and "FULLSCREEN_ADS_SHOW" false, so an ad never opens over the splash
     * screen or another full-screen ad.
     */
    public boolean canShowAd() {
        // With the limit 4 × 3,600,000 = 14,400,000 ms, an ad loaded at time t is rejected from t
        // + 14,400,000 onward.
        if (appOpenAd == null || new Date().getTime() - loadTime >= 4 * 3600000L)
            return false;
        AdPreferences adPreferences = AdPreferences.getInstance(application);
        return !adPreferences.preferences.getBoolean("USER_IN_SPLASH_START", false)
                && !adPreferences.preferences.getBoolean("FULLSCREEN_ADS_SHOW", false);
    }

    /** LifecycleObserver methods */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // If an ad is showing or canShowAd fails, the else branch reloads; loadAd returns early
        // when canShowAd passes, so a valid ad is kept while another is on screen.
        if (!isShowingAd && canShowAd()) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenAdCallback fullScreenContentCallback =
                    new AppOpenAdCallback(AppOpenManager.this);

            // The callback, built with this manager, is attached before the ad is shown on
            // currentActivity.
            appOpenAd.a(fullScreenContentCallback);
            appOpenAd.b(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager","onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed activities become current, so the latest one to come forward is
        // used.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that is no longer current.
        currentActivity = null;
    }
}
