/*
 * Checks what the splash screen does with the server's configuration answer. A good answer fills
 * the ad preferences and the native unit list, while a failed one still reaches StartActivity and
 * stores nothing.
 */
package com.sybelix.setcallertune2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import org.junit.Test;

import java.util.Arrays;

import ad.display.AdPreferences;
import stubs.Launcher;
import stubs.StubServer;

public class ServerTest extends AppTest {

    @Test
    public void theSplashStoresTheConfiguredAdIds() {
        phone = Launcher.launch();
        // The ad ids are read back from the app's shared preferences under the keys banner, inter
        // and oa.
        SharedPreferences preferences = AdPreferences.getInstance(phone.app).preferences;
        assertEquals("banner-unit", preferences.getString("banner", ""));
        assertEquals("interstitial-unit", preferences.getString("inter", ""));
        assertEquals("app-open-unit", preferences.getString("oa", ""));
        assertEquals(Arrays.asList("native-unit-1", "native-unit-2"), MyApplicationClass.nativeAdUnitIds);
    }

    @Test
    public void theSplashGoesStraightOnWhenTheRequestFails() {
        // without its ad ids the server answers the version request with an error
        StubServer.data.remove("ad_units");
        phone = Launcher.launch();
        on(StartActivity.class);
        // The check uses contains rather than getString, so even an empty stored value would fail
        // it.
        assertFalse(AdPreferences.getInstance(phone.app).preferences.contains("banner"));
    }
}
