/*
 * Copies a native ad's fields once, at construction, into public fields that can be read directly.
 * Each remote getter has its own try block. A RemoteException therefore leaves only that field at
 * its default value, usually null, while the rest still load. Each failure is passed to a.H2.
 */
package ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import d.e.b.a.a.r;
import d.e.b.a.c.a;
import d.e.b.a.g.a.iu;

import java.util.List;

public final class NativeAdData {

    public String headline;
    public List<d.e.b.a.a.v.b_2> images;
    public String body;
    public d.e.b.a.a.v.b_2 icon;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public r videoController;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    /**
     * extras starts as an empty Bundle, and this constructor adds nothing to it.
     */
    public Bundle extras = new Bundle();
    public Object mediaView;

    public NativeAdData(d.e.b.a.a.v.e_2 nativeAd) {
        try {
            this.headline = ((iu) nativeAd).a_3.b();
        } catch (RemoteException e) {
            a.H2("", e);
        }
        // images and icon are plain field reads on the cast object, so they need no
        // RemoteException handling.
        this.images = ((iu) nativeAd).b;
        try {
            this.body = ((iu) nativeAd).a_3.e();
        } catch (RemoteException e) {
            a.H2("", e);
        }
        this.icon = ((iu) nativeAd).c;
        try {
            this.callToAction = ((iu) nativeAd).a_3.j();
        } catch (RemoteException e) {
            a.H2("", e);
        }
        try {
            this.advertiser = ((iu) nativeAd).a_3.h();
        } catch (RemoteException e) {
            a.H2("", e);
        }
        try {
            double starRating = ((iu) nativeAd).a_3.i();
            // -1.0 is mapped to null, so starRating is null both for that value and when the call
            // throws. For example, 4.5 becomes Double 4.5.
            this.starRating = starRating != -1.0D ? Double.valueOf(starRating) : null;
        } catch (RemoteException e) {
            a.H2("", e);
        }
        try {
            this.store = ((iu) nativeAd).a_3.k();
        } catch (RemoteException e) {
            a.H2("", e);
        }
        try {
            this.price = ((iu) nativeAd).a_3.l();
        } catch (RemoteException e) {
            a.H2("", e);
        }
        try {
            d.e.b.a.e.a mediaWrapper = ((iu) nativeAd).a_3.G();
            // A null wrapper gives a null mediaView; otherwise the object k0 returns for the
            // wrapper is kept.
            this.mediaView = mediaWrapper != null ? d.e.b.a.e.b_2.k0(mediaWrapper) : null;
        } catch (RemoteException e) {
            a.H2("", e);
        }
        // Both override flags are set to true whatever the source ad holds.
        this.overrideClickHandling = true;
        this.overrideImpressionRecording = true;

        try {
            // m() is called twice, once for the test and once as the argument. When it returns
            // null, d_4 is left as it is.
            if (((iu) nativeAd).a_3.m() != null)
                ((iu) nativeAd).d_4.b(((iu) nativeAd).a_3.m());
        } catch (RemoteException re) {
            a.H2("Exception occurred while getting video controller", re);
        }
        // Assigned outside the try, so videoController is set even when the m() calls above throw.
        this.videoController = ((iu) nativeAd).d_4;
    }
}
