/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: MediationInterstitialListener (shrunk name). */
package d.e.b.a.a.z;

public interface k {
}
