/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the app-open ad manager (shrunk name); V1 sets the
 * orientation, u0 the load callback, R(request) loads. A filled load hands a plain app-open ad to the callback. */
package d.e.b.a.g.a;

import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zzbad;

import d.e.b.a.a.m;
import d.e.b.a.a.u.a;

public class jn {
    public zzbad orientation;
    public ig loadCallback;

    public void V1(zzbad orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void u0(ig loadCallback) throws RemoteException {
        this.loadCallback = loadCallback;
    }

    public void R(Object request) throws RemoteException {
        final ig target = loadCallback;
        MobileAds.answer(new MobileAds.Answer() {
            @Override
            public void loaded() {
                target.callback.b(new a());
            }

            @Override
            public void failed(m error) {
                target.callback.a(error);
            }
        });
    }
}
