/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: FullScreenContentCallback (shrunk name); a is dismissed, b failed to show, c shown. */
package d.e.b.a.a;

public abstract class l {
    public void a() {
    }

    public void b(a error) {
    }

    public void c() {
    }
}
