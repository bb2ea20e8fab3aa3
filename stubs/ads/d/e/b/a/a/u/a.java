/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: AppOpenAd (shrunk name); a(callback) sets the
 * full-screen callback, b(activity) shows it. a_2 is its load callback. */
package d.e.b.a.a.u;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import d.e.b.a.a.l;
import d.e.b.a.a.m;

public class a implements MobileAds.FullScreen {
    public l callback;
    public Activity shownIn;

    public void a(l callback) {
        this.callback = callback;
    }

    @Override
    public l callback() {
        return callback;
    }

    public void b(Activity activity) {
        shownIn = activity;
        MobileAds.show(this);
    }

    public abstract static class a_2 {
        public void a(m error) {
        }

        public void b(Object ad) {
        }
    }
}
