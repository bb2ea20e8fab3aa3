/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the app-open load callback wrapper (shrunk name). */
package d.e.b.a.g.a;

import d.e.b.a.a.u.a;

public class ig {
    public final a.a_2 callback;
    public final String adUnitId;

    public ig(a.a_2 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
