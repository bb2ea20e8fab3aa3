/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an ad request's builder state (shrunk name); d holds test device ids. */
package d.e.b.a.g.a;

import java.util.HashSet;

public class vo {
    public final HashSet<String> d = new HashSet<>();
}
