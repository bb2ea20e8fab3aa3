/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the mediation adapter creator (shrunk name). */
package d.e.b.a.g.a;

public class c00 {
}
