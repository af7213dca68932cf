// Stand-in for an SDK 36 class that Robolectric 4.18.1's wallpaper shadow names; empty, so it loads on SDK 35.
package android.app.wallpaper;

public class WallpaperDescription {
}
