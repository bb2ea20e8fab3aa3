package ad.display;

import com.sybelix.setcallertune2020.callertune.ads.AppOpenManager;

import d.e.b.a.a.l;

/**
 * Tracks the app-open ad's fullscreen state for AppOpenManager.
 */
public class AppOpenAdCallback extends l {

    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    // Called when fullscreen content is dismissed.
    @Override
    public void a() {
        // Clear the shown ad before loading the next one.
        manager.appOpenAd = null;
        // This flag is static, so it is shared across all managers.
        AppOpenManager.isShowingAd = false;

        // Loads the next app-open ad right away, so one can be ready for the next show.
        manager.loadAd();
    }

    @Override
    public void b(d.e.b.a.a.a adError) {

    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        AppOpenManager.isShowingAd = true;
    }
}
