/* Part of the host stand-in: Robolectric 4.18.1's WallpaperManager shadow names this class of Android 16 (API 36),
 * which the Android 15 (API 35) it runs on here lacks. This empty class only lets that shadow load. */
package android.app.wallpaper;

public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
