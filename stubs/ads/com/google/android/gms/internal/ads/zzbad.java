/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the app-open orientation parcel. */
package com.google.android.gms.internal.ads;

public class zzbad {
    public final int orientation;

    public zzbad(int orientation) {
        this.orientation = orientation;
    }
}
