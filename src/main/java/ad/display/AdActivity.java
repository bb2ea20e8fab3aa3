/*
 * Activity that fills layouts with ads: an adaptive banner sized from the screen in dp and a unit
 * id kept in AdPreferences, and native ads taken from a list held by MyApplicationClass. Banner
 * loading is gated by AdUtils.canShowAds. The native loaders pick the first or second preloaded ad
 * and hide their layout when the list is too short. Both native loaders share
 * populateNativeAdView, which registers each asset view, fills or hides it per asset, binds the ad
 * and then checks the ad's media content. The native ad list belongs to the application object,
 * and this class only reads it.
 */
package ad.display;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sybelix.setcallertune2020.MyApplicationClass;
import com.sybelix.setcallertune2020.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.e.b.a.a.a0.b_2;
import d.e.b.a.a.c_2;
import d.e.b.a.a.f_2;
import d.e.b.a.a.g_2;
import d.e.b.a.a.i;
import d.e.b.a.a.k;
import d.e.b.a.a.m;
import d.e.b.a.a.r;
import d.e.b.a.g.a.cp;
import d.e.b.a.g.a.l30;
import d.e.b.a.g.a.o90;

public class AdActivity extends AppCompatActivity {

    /**
     * Returns before touching the layout when no "banner" unit id is stored. The layout is made
     * visible only from the load callback below, so until an ad arrives it keeps whatever
     * visibility it had.
     */
    public void loadBannerAd(final RelativeLayout bannerLayout) {
        if (AdUtils.canShowAds(this)) {
            k adView = new i(this);
            String adUnit = AdPreferences.getInstance(this).preferences.getString("banner", "");
            if (adUnit == null || adUnit.isEmpty()) {
                return;
            }
            adView.setAdUnitId(adUnit);
            // Clearing first stops repeated calls from stacking several banner views in the same
            // layout.
            bannerLayout.removeAllViews();
            bannerLayout.addView(adView);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Width in dp, cut toward zero by the cast: 1080 px at density 2.75 gives 392.7,
            // stored as 392.
            int adWidth = (int) (adWidthPixels / density);
            g_2 bannerSize = g_2.i;
            Handler handler = o90.b;
            // Anchored adaptive banner size from the screen size in dp.
            Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
            // -1 marks that the resources, display metrics or configuration were null, and it
            // selects the preset size below instead of a computed one.
            int screenSizeDp;
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration != null) {
                        int orientation = configuration.orientation;
                        if (orientation == orientation) {
                            screenSizeDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                        } else {
                            screenSizeDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
                        }
                    } else {
                        screenSizeDp = -1;
                    }
                } else {
                    screenSizeDp = -1;
                }
            } else {
                screenSizeDp = -1;
            }
            g_2 adSize;
            if (screenSizeDp == -1) {
                adSize = g_2.q;
            } else {
                // The cap is 15% of screenSizeDp but never above 90. The band height is first
                // limited to the cap and then raised to at least 50, so 50 wins when the cap is
                // smaller. Example: adWidth 360 and screenSizeDp 720 give a cap of min(90, 108) =
                // 90 and a height of round(360/320*50) = round(56.25) = 56, so the size is 360 by
                // 56.
                int maxHeight = Math.min(90, Math.round(screenSizeDp * 0.15F));
                // Width bands: above 655 scales 728x90, 633 to 655 is a fixed 81, 527 to 632
                // scales 468x60, 433 to 526 is a fixed 68, and 432 or less scales 320x50. For
                // example, 700 gives round(700/728*90) = 87.
                int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                        : adWidth > 632 ? 81
                        : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F),
                        maxHeight), 50);
                adSize = new g_2(adWidth, adHeight);
            }
            adSize.d_4 = true;
            adView.setAdSize(adSize);
            f_2.a builder = new f_2.a();
            adView.a(new f_2(builder));
            adView.setAdListener(new c_2() {
                @Override
                public void c(m loadAdError) {
                    Log.e("Banner", "Banner onAdFailedToLoad(): " + loadAdError.b + "Banner Code: " + loadAdError.a);
                }

                @Override
                public void e() {
                    Log.e("Banner", "Banner onAdLoaded()");
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // When ads are not allowed the banner layout is set to GONE and takes no space, unlike
            // the INVISIBLE used by the native loaders.
            bannerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * An empty list leaves the layout INVISIBLE, so it still takes up space. Each call inflates a
     * fresh ad_unified view and replaces whatever the layout held.
     */
    public void loadFirstNativeAd(final RelativeLayout nativeLayout) {

        if (MyApplicationClass.getInstance().nativeAds.size() == 0 ) {
            nativeLayout.setVisibility(View.INVISIBLE);
            return;
        }

        b_2 nativeAd = MyApplicationClass.getInstance().nativeAds.get(0);
        NativeAdView adView = (NativeAdView) LayoutInflater.from(this)
                .inflate(R.layout.ad_unified, null);
        populateNativeAdView(nativeAd, adView);
        nativeLayout.removeAllViews();
        nativeLayout.addView(adView);

        nativeLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Works like loadFirstNativeAd but reads index 1, so it needs at least two preloaded ads in
     * the list.
     */
    public void loadSecondNativeAd(final RelativeLayout nativeLayout) {
        if (MyApplicationClass.getInstance().nativeAds.size() < 2 ) {
            nativeLayout.setVisibility(View.INVISIBLE);
            return;
        }

        b_2 nativeAd = MyApplicationClass.getInstance().nativeAds.get(1);
        NativeAdView adView = (NativeAdView) LayoutInflater.from(this)
                .inflate(R.layout.ad_unified, null);
        populateNativeAdView(nativeAd, adView);
        nativeLayout.removeAllViews();
        nativeLayout.addView(adView);

        nativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Every asset view is registered on the ad view before any of them is filled, and setNativeAd
     * runs only after that. A null text asset is made INVISIBLE so the card keeps its shape, but a
     * null icon is made GONE.
     */
    public final void populateNativeAdView(b_2 nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is set without a null check. Any exception here, such as a view that is not
        // a TextView, is printed and the other assets are still bound.
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((l30) nativeAd.e()).b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Store and price end up GONE whatever the branches above set, so those two assets never
        // show in this card.
        adView.getStoreView().setVisibility(View.GONE);
        adView.getPriceView().setVisibility(View.GONE);

        adView.setNativeAd(nativeAd);

        // Attach the video controller of the ad's media content.
        cp mediaContent = (cp) nativeAd.f();

        // A RemoteException here is caught and passed on with a message, and the method goes on to
        // the check below.
        try {
            if (mediaContent.a.h() != null) {
                mediaContent.b.b(mediaContent.a.h());
            }

        } catch (RemoteException e) {
            d.e.b.a.c.a.H2("Exception occurred while getting video controller", e);
        }
        r vc = mediaContent.b;

        boolean hasVideoContent = false;
        // The field is read while holding a lock on vc.a_3. A callback with an empty body is
        // attached only when that field is non-null.
        synchronized (vc.a_3) {
            if (vc.b != null) {
                hasVideoContent = true;
            }
        }
        if (hasVideoContent) {
            vc.a(new r.a() {
                @Override
                public void a() {
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
