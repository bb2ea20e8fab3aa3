package app.callbacks;

/**
 * A trending app: its name, its store link and the full icon url.
 */
public class TrendingApp {
    public String name;
    /**
     * Despite its name, this holds the link a tap opens, parsed as a uri.
     */
    public String packageId;
    public String iconUrl;

    public TrendingApp(String name, String packageId, String iconUrl) {
        this.name = name;
        this.packageId = packageId;
        this.iconUrl = iconUrl;
    }
}
