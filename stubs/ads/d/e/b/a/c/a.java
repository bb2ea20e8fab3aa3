/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: its logging helper (shrunk name). */
package d.e.b.a.c;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void H2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void X2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
