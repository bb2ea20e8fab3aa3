package app.model;

/**
 * Wallpaper row: its id, the file name and the full image url.
 */
public class Wallpaper {
    /**
     * The fields are public and not final, so any holder may change them.
     */
    public String id;
    public String name;
    public String url;

    public Wallpaper(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
