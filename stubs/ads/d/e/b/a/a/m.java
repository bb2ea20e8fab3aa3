/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: LoadAdError (shrunk name); a is the code, b the message. */
package d.e.b.a.a;

public class m extends a {
    public m(int code, String message) {
        super(code, message);
    }
}
