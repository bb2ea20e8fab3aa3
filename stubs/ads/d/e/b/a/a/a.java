/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: AdError (shrunk name). */
package d.e.b.a.a;

public class a {
    public final int a;
    public final String b;

    public a(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
