/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the one place that answers ad loads.
 * No ad server is reachable, so every load answers "no fill" (LoadAdError code 3) through the callbacks
 * the app hands in; a test's own call to fill(true) makes loads answer with a plain ad instead. A full-screen ad
 * that is shown is kept in shown, and reports itself shown and then dismissed, as if its user closed it; after a test's
 * own call to failShows(true) it reports instead that it failed to show. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import d.e.b.a.a.m;
import d.e.b.a.a.p;

public final class MobileAds {
    private static boolean fill;
    private static boolean failShows;
    private static p requestConfiguration;
    public static final List<FullScreen> shown = new ArrayList<>();

    private MobileAds() {
    }

    /** Only tests call this. */
    public static void fill(boolean on) {
        fill = on;
    }

    /** Only tests call this. */
    public static void failShows(boolean on) {
        failShows = on;
    }

    public static void setRequestConfiguration(p configuration) {
        // Only kept: no load here reads it, where the SDK applies it to every later request.
        requestConfiguration = configuration;
    }

    public interface Answer {
        void loaded();

        void failed(m error);
    }

    /** Answers a load later on the main thread, as the SDK does. */
    public static void answer(final Answer answer) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    answer.loaded();
                } else {
                    answer.failed(new m(3, "No fill."));
                }
            }
        });
    }

    /** Posts a full-screen ad's shown and then dismissed events, as a user closing it would. The callback is
     *  read when they fire, so one set right after show still gets them. */
    public static void show(final FullScreen ad) {
        final boolean fails = failShows;
        if (!fails) {
            shown.add(ad);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                d.e.b.a.a.l callback = ad.callback();
                if (callback == null) {
                    return;
                }
                if (fails) {
                    callback.b(new d.e.b.a.a.a(1, "The ad can't be shown."));
                } else {
                    callback.c();
                    callback.a();
                }
            }
        });
    }

    public interface FullScreen {
        d.e.b.a.a.l callback();
    }
}
