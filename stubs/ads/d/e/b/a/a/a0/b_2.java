/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: NativeAd (shrunk name), here a plain ad with a headline,
 * body, call to action and a solid icon; c_2 is its OnNativeAdLoadedListener. */
package d.e.b.a.a.a0;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import d.e.b.a.g.a.cp;
import d.e.b.a.g.a.l30;

public class b_2 {
    public final String headline;
    public final l30 icon;
    public final cp mediaContent = new cp();

    public b_2(String headline) {
        this.headline = headline;
        this.icon = new l30(new ColorDrawable(Color.rgb(255, 152, 0)));
    }

    /**
     * Same text for every ad, where the SDK gives what was served.
     */
    public String a() {
        return "Stand-in advertiser";
    }

    public String b() {
        return "A plain stand-in ad";
    }

    public String c() {
        return "Open";
    }

    public String d() {
        return headline;
    }

    public Object e() {
        return icon;
    }

    public Object f() {
        return mediaContent;
    }

    public String g() {
        return null;
    }

    public Double h() {
        return null;
    }

    public String i() {
        return null;
    }

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
