/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: AdRequest (shrunk name) and its builder a. */
package d.e.b.a.a;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
        public f_2 a() {
            return new f_2(this);
        }
    }
}
