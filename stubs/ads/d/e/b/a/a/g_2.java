/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: AdSize (shrunk name); i is the banner size, q the invalid one, d_4 marks an adaptive size. */
package d.e.b.a.a;

public class g_2 {
    public static final g_2 i = new g_2(320, 50);
    public static final g_2 q = new g_2(0, 0);
    public final int width;
    public final int height;
    public boolean d_4;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
