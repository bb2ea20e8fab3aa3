/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an ad size parcel; l() is the app-open size. */
package com.google.android.gms.internal.ads;

public class zzazx {
    public static zzazx l() {
        return new zzazx();
    }
}
