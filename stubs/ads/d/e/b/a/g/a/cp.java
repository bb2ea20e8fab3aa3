/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a native ad's media content (shrunk name);
 * a is its remote side, whose h() gives the video, b its video controller. */
package d.e.b.a.g.a;

import android.os.RemoteException;

import d.e.b.a.a.r;

public class cp {
    public final Remote a = new Remote();
    public final r b = new r();

    public static class Remote {
        public Object video;

        public Object h() throws RemoteException {
            return video;
        }
    }
}
