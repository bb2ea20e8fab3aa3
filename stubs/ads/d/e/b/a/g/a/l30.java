/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a native ad's image (shrunk name); b is its drawable. */
package d.e.b.a.g.a;

import android.graphics.drawable.Drawable;

public class l30 {
    public final Drawable b;

    public l30(Drawable drawable) {
        this.b = drawable;
    }
}
