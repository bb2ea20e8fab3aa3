/*
 * canShowAds defers to canLoadAds, which reads the active NetworkInfo from ConnectivityManager. No
 * active network (null) or one that is not connected gives false. setRequestConfiguration passes
 * its argument straight to MobileAds.
 */
package ad.display;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.MobileAds;

import d.e.b.a.a.p;

/**
 * Ads are on only while the device has a network connection.
 */
public class AdUtils {

    public static boolean canLoadAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean canShowAds(Context context) {
        return canLoadAds(context);
    }

    public static void setRequestConfiguration(p requestConfiguration) {
        MobileAds.setRequestConfiguration(requestConfiguration);
    }
}
