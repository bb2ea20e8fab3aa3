package com.sybelix.setcallertune2020;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.sybelix.setcallertune2020.callertune.ads.AppOpenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import ad.display.AdPreferences;
import app.callbacks.AppStats;
import stubs.Device;
import stubs.Launcher;
import stubs.TaskShadow;

/**
 * Each test is a fresh start of the app's process on a booted device; the test may change the
 * stand-in server's data or the ads' fill before it launches the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Launcher phone;

    @Before
    public void freshProcess() throws Exception {
        // Static state survives between tests in one JVM, so each field is reset here to act like
        // a new process.
        AdPreferences.instance = null;
        MyApplicationClass.nativeAds = new ArrayList<>();
        MyApplicationClass.nativeAdUnitIds = new ArrayList<>();
        AppOpenManager.isShowingAd = false;
        MainActivity.prefs = null;
        AppStats.wallpapers = new ArrayList<>();
        // Ads default to no fill and to shows that succeed. Tests opt in before launching.
        MobileAds.fill(false);
        MobileAds.failShows(false);
        MobileAds.shown.clear();
        TaskShadow.CLOSED_TASKS.clear();
        Device.boot();
    }

    /** Launches the app and goes through the start screen to home, allowing its permissions. */
    protected MainActivity home() {
        phone = Launcher.launch();
        phone.tap("Start");
        // Answers the permission request with allow.
        phone.answer(true);
        return on(MainActivity.class);
    }

    protected <T extends Activity> T on(Class<T> type) {
        // The screen dump is the failure message, so a wrong screen shows what was on it.
        assertEquals(phone.screen(), type, phone.current().getClass());
        return type.cast(phone.current());
    }

    protected Intent lastOutside() {
        // The latest intent sent outside the app. This throws if none was sent.
        return phone.outside.get(phone.outside.size() - 1);
    }

    protected <T extends View> T view(int id) {
        return phone.current().findViewById(id);
    }

    /** The process ends: its screens close, and its app-open managers leave the process lifecycle they observe. */
    @After
    public void endProcess() {
        if (phone != null) {
            phone.close();
        }
        // The process lifecycle outlives each test's application, so app-open managers left
        // observing it would react in later tests.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenManager) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver((AppOpenManager) callback);
            }
        }
    }
}
