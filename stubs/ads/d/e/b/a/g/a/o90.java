/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: holder of the SDK's main-thread handler b (shrunk name). */
package d.e.b.a.g.a;

import android.os.Handler;
import android.os.Looper;

public final class o90 {
    public static final Handler b = new Handler(Looper.getMainLooper());

    private o90() {
    }
}
