/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the app-open ad manager factory (shrunk name); d(...) makes the manager. */
package d.e.b.a.g.a;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazx;

public class hm {
    public hm(mm clientApi, Context context, zzazx adSize, String adUnitId, c00 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new jn();
    }
}
