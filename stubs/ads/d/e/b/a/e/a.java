/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: IObjectWrapper (shrunk name). */
package d.e.b.a.e;

public interface a {
}
