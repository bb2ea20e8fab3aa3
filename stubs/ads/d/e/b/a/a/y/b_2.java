/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: InterstitialAdLoadCallback (shrunk name); a is failed, b loaded. */
package d.e.b.a.a.y;

import d.e.b.a.a.m;

public abstract class b_2 {
    public void a(m error) {
    }

    public void b(Object ad) {
    }
}
