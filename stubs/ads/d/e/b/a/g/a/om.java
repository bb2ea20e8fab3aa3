/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the client singleton (shrunk name); f.b is its client API. */
package d.e.b.a.g.a;

public class om {
    public static final om f = new om();
    public final mm b = new mm();
}
