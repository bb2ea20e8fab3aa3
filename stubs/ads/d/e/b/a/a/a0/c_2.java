/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: NativeAdOptions (shrunk name) and its builder a. */
package d.e.b.a.a.a0;

import d.e.b.a.a.s;

public class c_2 {
    public final s videoOptions;

    public c_2(s videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a {
        public s videoOptions;

        public a b(s videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public c_2 a() {
            return new c_2(videoOptions);
        }
    }
}
