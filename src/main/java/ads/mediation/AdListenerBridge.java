/*
 * Relays two superclass callbacks to the stored listener, passing the stored adapter so the
 * listener can tell which adapter raised the event.
 */
package ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.e.b.a.a.l;
import d.e.b.a.a.z.k;
import d.e.b.a.g.a.e10;

/**
 * Forwards interstitial ad events to the mediation listener.
 */
public final class AdListenerBridge extends l {
    public final AbstractAdViewAdapter adapter;

    public final k listener;

    /**
     * Each override casts the listener to e10, so any listener of another type throws
     * ClassCastException here.
     */
    @Override
    public final void a() {
        ((e10) this.listener).a(this.adapter);
    }

    @Override
    public final void c() {
        ((e10) this.listener).g(this.adapter);
    }

    public AdListenerBridge(AbstractAdViewAdapter adapter, k listener) {
        super();
        this.adapter = adapter;
        this.listener = listener;
    }
}
