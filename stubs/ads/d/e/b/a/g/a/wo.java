/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a built ad request (shrunk name). */
package d.e.b.a.g.a;

public class wo {
    public final vo builder;

    public wo(vo builder) {
        this.builder = builder;
    }
}
