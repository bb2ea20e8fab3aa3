/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: VideoController (shrunk name); a_3 is its lock, b the bound video, a(callbacks) its listener. */
package d.e.b.a.a;

public class r {
    public final Object a_3 = new Object();
    public Object b;
    public a callbacks;

    public void a(a callbacks) {
        this.callbacks = callbacks;
    }

    public void b(Object video) {
        synchronized (a_3) {
            b = video;
        }
    }

    public abstract static class a {
        public void a() {
        }
    }
}
