/*
 * Handles the result of an interstitial load. On failure it passes the error to the listener. On
 * success it keeps the ad on the adapter and attaches an AdListenerBridge before notifying the
 * listener.
 */
package ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.e.b.a.a.m;
import d.e.b.a.a.y.a;
import d.e.b.a.a.z.k;
import d.e.b.a.g.a.e10;

/**
 * Stores the loaded interstitial on the adapter and forwards load results to the mediation listener.
 */
public final class InterstitialLoadCallback extends d.e.b.a.a.y.b_2 {
    public final AbstractAdViewAdapter adapter;

    public final k listener;

    @Override
    public final void a(m error) {
        ((e10) this.listener).d(this.adapter, error);
    }

    @Override
    public final void b(Object loadedAd) {
        a interstitialAd = (a) loadedAd;
        // The ad is stored and given its bridge before the listener's f call, so the adapter
        // already holds a wired-up ad when the listener hears of the load.
        this.adapter.mInterstitialAd = interstitialAd;
        this.adapter.mInterstitialAd.b(new AdListenerBridge(this.adapter, this.listener));
        ((e10) this.listener).f(this.adapter);
    }

    public InterstitialLoadCallback(AbstractAdViewAdapter adapter, k listener) {
        super();
        this.adapter = adapter;
        this.listener = listener;
    }
}
