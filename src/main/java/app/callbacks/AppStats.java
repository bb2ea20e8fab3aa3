package app.callbacks;

import app.model.Wallpaper;

import java.util.ArrayList;

/**
 * Process-wide tap counters and the wallpaper list that the pager pages through.
 */
public class AppStats {
    public static int categoryClicks;
    public static int ringClicks;
    public static int wallpaperClicks;
    public static int saveCount;
    /**
     * Static, so the list outlives any one screen and lasts for the whole process.
     */
    public static ArrayList<Wallpaper> wallpapers = new ArrayList<>();
}
