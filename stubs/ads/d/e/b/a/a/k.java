/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: BaseAdView (shrunk name); a(request) loads the banner. */
package d.e.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public class k extends FrameLayout {
    public String adUnitId;
    public g_2 adSize;
    public c_2 listener;

    public k(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and adUnitId and adSize are never checked, whereas the SDK throws
     * IllegalStateException when either is unset at load.
     */
    public void a(f_2 request) {
        MobileAds.answer(new MobileAds.Answer() {
            @Override
            public void loaded() {
                if (listener != null) {
                    listener.e();
                }
            }

            @Override
            public void failed(m error) {
                if (listener != null) {
                    listener.c(error);
                }
            }
        });
    }
}
