/*
 * Holder for the default SharedPreferences. The static instance is built on the first getInstance
 * call and reused after that, so the Context passed on later calls is ignored. Stores ad unit ids,
 * ad flags and int counters, and its writes go through apply(), which persists them
 * asynchronously.
 */
package ad.display;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPreferences {

    public static AdPreferences instance;
    public SharedPreferences preferences;

    public AdPreferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AdPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AdPreferences(context);
        }
        return instance;
    }

    public String getInterstitialAdId() {
        return preferences.getString("inter", "");
    }

    public int getIntPref(String key) {
        // An absent key reads as 1, not 0.
        return preferences.getInt(key, 1);
    }

    public void setFullscreenAdsShown(boolean shown) {
        preferences.edit().putBoolean("FULLSCREEN_ADS_SHOW", shown).apply();
    }

    public void putIntPref(String key, int val) {
        preferences.edit().putInt(key, val).apply();
    }

    public void setUserInSplashStart(boolean val) {
        preferences.edit().putBoolean("USER_IN_SPLASH_START", val).apply();
    }
}
