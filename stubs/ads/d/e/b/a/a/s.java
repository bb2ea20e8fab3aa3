/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: VideoOptions (shrunk name) and its builder a. */
package d.e.b.a.a;

public class s {
    public final boolean startMuted;

    public s(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a {
        public boolean startMuted;

        public a b(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public s a() {
            return new s(startMuted);
        }
    }
}
