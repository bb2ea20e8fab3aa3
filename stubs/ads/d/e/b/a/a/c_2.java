/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: AdListener (shrunk name); c is onAdFailedToLoad, e onAdLoaded. */
package d.e.b.a.a;

public abstract class c_2 {
    public void c(m error) {
    }

    public void e() {
    }
}
