/*
 * Robolectric tests of the app's ads, each run in a fresh process from AppTest, with ads filling
 * only after MobileAds.fill(true). They cover the two native ads loaded at launch and where each
 * shows, the banner slot with and without a network, and the interstitial on section taps and on
 * back as paced by shouldShowAd. They also cover the app-open ad on returning to the app and the
 * order of the mediation callback's events. MobileAds.shown is read as the list of full-screen ads
 * shown, each with the activity it appeared in.
 */
package com.sybelix.setcallertune2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.MobileAds;
import com.sybelix.setcallertune2020.callertune.FavRingActivity;
import com.sybelix.setcallertune2020.callertune.RingtoneCategoryActivity;
import com.sybelix.setcallertune2020.callertune.WallpaperActivity;
import com.sybelix.setcallertune2020.callertune.WallpaperCategoryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ad.display.AdPreferences;
import ads.mediation.InterstitialLoadCallback;
import d.e.b.a.a.k;
import d.e.b.a.a.m;
import d.e.b.a.g.a.e10;
import stubs.Launcher;
import stubs.StubServer;

public class AdsTest extends AppTest {

    @Test
    public void splashLoadsBothNativeAdsInOrderThenTheStartScreenShowsTheFirst() {
        MobileAds.fill(true);
        phone = Launcher.launch();
        on(StartActivity.class);
        // Index 0 holds native-unit-1 and index 1 holds native-unit-2, so nativeAds keeps the
        // order of the configured units.
        assertEquals(2, MyApplicationClass.nativeAds.size());
        assertEquals("Plain ad native-unit-1", MyApplicationClass.nativeAds.get(0).d());
        assertEquals("Plain ad native-unit-2", MyApplicationClass.nativeAds.get(1).d());
        assertTrue(phone.screen(), phone.screen().contains("| Plain ad native-unit-1 | Stand-in advertiser | A plain stand-in ad | Open"));
    }

    @Test
    public void anEmptyNativeIdGoesStraightToTheStartScreen() throws Exception {
        MobileAds.fill(true);
        // An empty native_one id in the server's ad_units means no native ad is loaded. The start
        // screen then hides its slot with INVISIBLE, which keeps the slot's space.
        StubServer.data.getJSONObject("ad_units").put("native_one", "");
        phone = Launcher.launch();
        on(StartActivity.class);
        assertTrue(MyApplicationClass.nativeAds.isEmpty());
        assertEquals(View.INVISIBLE, view(R.id.rel_ads).getVisibility());
    }

    @Test
    public void homeShowsTheSecondNativeAdWhenTwoAreHeld() {
        MobileAds.fill(true);
        home();
        assertEquals(View.VISIBLE, view(R.id.rel_ads).getVisibility());
        // Home shows the ad at index 1, not the one the start screen used.
        assertTrue(phone.screen(), phone.screen().contains("Plain ad native-unit-2"));
    }

    @Test
    public void homeKeepsTheNativeSlotInvisibleWithoutAds() {
        // Without fill no native ad is held, and the slot is INVISIBLE rather than GONE.
        home();
        assertEquals(View.INVISIBLE, view(R.id.rel_ads).getVisibility());
    }

    @Test
    public void aFilledBannerShowsInTheScreensBannerSlot() {
        MobileAds.fill(true);
        home();
        phone.tap("Favourite Ringtones");
        on(FavRingActivity.class);
        RelativeLayout slot = (RelativeLayout) view(R.id.rel_banner);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The view added as the slot's first child carries the banner unit id.
        assertEquals("banner-unit", ((k) slot.getChildAt(0)).adUnitId);
    }

    @Test
    public void theBannerSlotIsGoneWithoutNetwork() {
        home();
        Context app = RuntimeEnvironment.getApplication();
        // The active network is cleared after home is reached, so the next screen opens with no
        // connection. Its banner slot is then GONE, unlike the INVISIBLE native slot.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        phone.tap("Favourite Ringtones");
        on(FavRingActivity.class);
        assertEquals(View.GONE, view(R.id.rel_banner).getVisibility());
    }

    @Test
    public void aSectionOpensAfterTheInterstitialWhenItIsDue() {
        MobileAds.fill(true);
        home();
        phone.tap("Ringtones");
        on(RingtoneCategoryActivity.class);
        // The first section tap shows nothing and the second shows one, matching the
        // every-second-click pattern traced in the counting test below.
        assertTrue(MobileAds.shown.isEmpty());
        phone.back();
        phone.tap("Ringtones");
        on(RingtoneCategoryActivity.class);
        assertEquals(1, MobileAds.shown.size());
        // The ad is shown in MainActivity, the screen that was tapped, before the section comes
        // up.
        assertSame(MainActivity.class, ((d.e.b.a.a.y.a) MobileAds.shown.get(0)).shownIn.getClass());
        // a dismissed interstitial is replaced by a new one
        assertTrue(MyApplicationClass.sharedInstance.isInterstitialAdLoaded());
    }

    @Test
    public void aSectionOpensWhenTheInterstitialFailsToShow() {
        MobileAds.fill(true);
        // With shows failing, the section still opens and shown stays empty, yet an interstitial
        // is held again afterwards.
        MobileAds.failShows(true);
        home();
        phone.tap("Ringtones");
        phone.back();
        phone.tap("Ringtones");
        on(RingtoneCategoryActivity.class);
        assertTrue(MobileAds.shown.isEmpty());
        assertTrue(MyApplicationClass.sharedInstance.isInterstitialAdLoaded());
    }

    @Test
    public void backShowsTheInterstitialWhenItIsDueThenLeaves() {
        MobileAds.fill(true);
        home();
        phone.tap("Wallpapers");
        phone.tap("Nature");
        on(WallpaperActivity.class);
        // Opening a wallpaper section shows no ad. Back from it shows the ad in WallpaperActivity
        // itself, and only then is the category list on top.
        assertTrue(MobileAds.shown.isEmpty());
        phone.back();
        on(WallpaperCategoryActivity.class);
        assertEquals(1, MobileAds.shown.size());
        assertSame(WallpaperActivity.class, ((d.e.b.a.a.y.a) MobileAds.shown.get(0)).shownIn.getClass());
    }

    @Test
    public void shouldShowAdCountsEachKeysClicks() {
        phone = Launcher.launch();
        MyApplicationClass app = MyApplicationClass.sharedInstance;
        // a missing count reads as 1: every second click of a key with frequency 2, every click of one with 1
        assertFalse(app.shouldShowAd("ATTR_HOME1_CLICKS"));
        assertTrue(app.shouldShowAd("ATTR_HOME1_CLICKS"));
        assertFalse(app.shouldShowAd("ATTR_HOME1_CLICKS"));
        assertTrue(app.shouldShowAd("ATTR_BACK_CLICKS"));
        assertTrue(app.shouldShowAd("ATTR_BACK_CLICKS"));
        // a count of 0 is the very first click, which never shows one
        AdPreferences.getInstance(app).putIntPref("ATTR_SET_RING_CLICKS", 0);
        assertFalse(app.shouldShowAd("ATTR_SET_RING_CLICKS"));
        assertTrue(app.shouldShowAd("ATTR_SET_RING_CLICKS"));
    }

    @Test
    public void anAppOpenAdShowsOnReturnToTheAppAndIsLoadedAgain() {
        MobileAds.fill(true);
        phone = Launcher.launch();
        phone.home();
        // Each phone.home() round ends with the app back in front. The count going from 1 to 2
        // means a new app-open ad was loaded after the first one showed.
        assertEquals(1, MobileAds.shown.size());
        assertSame(phone.current(), ((d.e.b.a.a.u.a) MobileAds.shown.get(0)).shownIn);
        phone.home();
        assertEquals(2, MobileAds.shown.size());
    }

    @Test
    public void noAppOpenAdWhileTheSplashFlagIsSet() {
        MobileAds.fill(true);
        phone = Launcher.launch();
        // StartActivity has already cleared the flag by now, so this setting alone is what holds
        // the ad back.
        AdPreferences.getInstance(phone.app).setUserInSplashStart(true);
        phone.home();
        assertTrue(MobileAds.shown.isEmpty());
    }

    @Test
    public void theMediationCallbackStoresTheInterstitialAndForwardsItsEvents() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {
        };
        e10 listener = new e10();
        InterstitialLoadCallback callback = new InterstitialLoadCallback(adapter, listener);
        // A failure with code 3 is reported before any load. The load then stores the ad in the
        // adapter's mInterstitialAd, and the listener records every event in the order it arrived.
        callback.a(new m(3, "No fill."));
        d.e.b.a.a.y.a ad = new d.e.b.a.a.y.a("unit");
        callback.b(ad);
        assertSame(ad, adapter.mInterstitialAd);
        ad.callback().c();
        ad.callback().a();
        assertEquals("[failed 3, loaded, opened, closed]", listener.events.toString());
    }
}
