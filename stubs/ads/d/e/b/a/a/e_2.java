/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: AdLoader (shrunk name) and its builder a.
 * A filled load hands a plain native ad to the listener; otherwise the ad listener gets the error. */
package d.e.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import d.e.b.a.a.a0.b_2;

public class e_2 {
    public final a builder;

    public e_2(a builder) {
        this.builder = builder;
    }

    /**
     * The request and the builder's options go unused, where the SDK loads with both.
     */
    public void a(f_2 request) {
        MobileAds.answer(new MobileAds.Answer() {
            @Override
            public void loaded() {
                builder.nativeListener.a(new b_2("Plain ad " + builder.adUnitId));
            }

            @Override
            public void failed(m error) {
                if (builder.adListener != null) {
                    builder.adListener.c(error);
                }
            }
        });
    }

    public static class a {
        public final String adUnitId;
        public b_2.c_2 nativeListener;
        public c_2 adListener;
        public d.e.b.a.a.a0.c_2 options;

        public a(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a b(b_2.c_2 listener) {
            this.nativeListener = listener;
            return this;
        }

        public a c(c_2 listener) {
            this.adListener = listener;
            return this;
        }

        public a d(d.e.b.a.a.a0.c_2 options) {
            this.options = options;
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}
