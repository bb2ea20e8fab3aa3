/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: AdView (shrunk name). */
package d.e.b.a.a;

import android.content.Context;

public class i extends k {
    public i(Context context) {
        super(context);
    }
}
