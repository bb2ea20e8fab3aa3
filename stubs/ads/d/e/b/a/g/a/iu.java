/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an older unified native ad (shrunk name); a_3 is its
 * remote side, b its images, c its icon, d_4 its video controller. */
package d.e.b.a.g.a;

import android.os.RemoteException;

import java.util.List;

import d.e.b.a.a.r;
import d.e.b.a.a.v.b_2;
import d.e.b.a.a.v.e_2;

public class iu extends e_2 {
    public final Remote a_3;
    public final List<b_2> b;
    public final b_2 c;
    public final r d_4 = new r();

    public iu(Remote remote, List<b_2> images, b_2 icon) {
        this.a_3 = remote;
        this.b = images;
        this.c = icon;
    }

    /** b headline, e body, j call to action, h advertiser, i star rating, k store, l price, G media view, m video. */
    public interface Remote {
        String b() throws RemoteException;

        String e() throws RemoteException;

        String j() throws RemoteException;

        String h() throws RemoteException;

        double i() throws RemoteException;

        String k() throws RemoteException;

        String l() throws RemoteException;

        d.e.b.a.e.a G() throws RemoteException;

        Object m() throws RemoteException;
    }
}
