/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: UnifiedNativeAd of the older native API (shrunk name). */
package d.e.b.a.a.v;

public class e_2 {
}
