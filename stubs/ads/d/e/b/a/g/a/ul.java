/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the request mapper (shrunk name); a.a(context, request) gives the request parcel. */
package d.e.b.a.g.a;

import android.content.Context;

public class ul {
    public static final ul a = new ul();

    public Object a(Context context, wo request) {
        return request;
    }
}
