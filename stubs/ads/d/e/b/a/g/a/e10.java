/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the mediation interstitial listener (shrunk name);
 * a is closed, d failed to load, f loaded, g opened. It keeps the events it was told, in order. */
package d.e.b.a.g.a;

import com.google.ads.mediation.AbstractAdViewAdapter;

import java.util.ArrayList;
import java.util.List;

import d.e.b.a.a.m;
import d.e.b.a.a.z.k;

public class e10 implements k {
    public final List<String> events = new ArrayList<>();

    public void a(AbstractAdViewAdapter adapter) {
        events.add("closed");
    }

    public void d(AbstractAdViewAdapter adapter, m error) {
        events.add("failed " + error.a);
    }

    public void f(AbstractAdViewAdapter adapter) {
        events.add("loaded");
    }

    public void g(AbstractAdViewAdapter adapter) {
        events.add("opened");
    }
}
