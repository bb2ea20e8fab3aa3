/*
 * Parses the splash config response. It saves the banner, interstitial and app open ad unit ids in
 * AdPreferences, keeps the two native ids in MyApplicationClass, and then starts ad loading.
 * Native loading begins at position 0, and each ActivityRef callback loads the next id until
 * StartActivity opens.
 */
package app.callbacks;

import com.android.volley.Response;

import ad.display.AdPreferences;

import com.sybelix.setcallertune2020.MyApplicationClass;
import com.sybelix.setcallertune2020.NewSplashActivity;
import com.sybelix.setcallertune2020.callertune.ads.AppOpenManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfigListener implements Response.Listener<String> {

    public final NewSplashActivity activity;

    public SplashConfigListener(NewSplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if(response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing key throws JSONException, which is only logged. Keys saved before it
                // stay saved, and no ad loading starts from this method.
                JSONObject data = jsonObject.getJSONObject("data");
                AdPreferences.getInstance(activity).preferences.edit().putString("banner", data.getString("banner")).apply();
                AdPreferences.getInstance(activity).preferences.edit().putString("inter", data.getString("interstitial")).apply();
                AdPreferences.getInstance(activity).preferences.edit().putString("oa", data.getString("app_open_id")).apply();
                ArrayList<String> adIdArrayList = new ArrayList<>();
                adIdArrayList.add(data.getString("native_one"));
                adIdArrayList.add(data.getString("native_two"));
                // The list order sets the native load order, so index 0 is native_one.
                MyApplicationClass.nativeAdUnitIds = adIdArrayList;
                new AppOpenManager(MyApplicationClass.sharedInstance);
                MyApplicationClass.sharedInstance.loadInterstitialAd();
                MyApplicationClass.loadNativeAd(activity, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
