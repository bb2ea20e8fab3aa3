/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: InterstitialAd (shrunk name); a(...) loads one,
 * b(callback) sets the full-screen callback, d(activity) shows it. */
package d.e.b.a.a.y;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import d.e.b.a.a.f_2;
import d.e.b.a.a.l;
import d.e.b.a.a.m;

public class a implements MobileAds.FullScreen {
    public final String adUnitId;
    public l callback;
    public Activity shownIn;

    public a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, final String adUnitId, f_2 request, final b_2 loadCallback) {
        MobileAds.answer(new MobileAds.Answer() {
            @Override
            public void loaded() {
                loadCallback.b(new a(adUnitId));
            }

            @Override
            public void failed(m error) {
                loadCallback.a(error);
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    @Override
    public l callback() {
        return callback;
    }

    public void d(Activity activity) {
        shownIn = activity;
        MobileAds.show(this);
    }
}
