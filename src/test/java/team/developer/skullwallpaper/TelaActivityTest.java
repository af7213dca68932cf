/*
 * Robolectric tests for TelaActivity. They cover browsing the wallpapers, setting the shown one at
 * display size, the failure message, and when the interstitial appears. start() builds each
 * activity and makes AsyncTask work run inline. setWallpaper() drives the whole flow: ok click,
 * confirmation dialog, positive button.
 */
package team.developer.skullwallpaper;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelaActivityTest {
    private TelaActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(TelaActivity.class).setup().get();
        // Runs AsyncTask background work synchronously on the calling thread, so idling the main
        // looper is enough to deliver the results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Gives the drawable resource id that the layout background was created from, which is how the
     * tests tell which wallpaper is shown.
     */
    private int shown() {
        return shadowOf(activity.layout.getBackground()).getCreatedFromResId();
    }

    /**
     * The loading panel must already be visible before the looper runs. The first idle brings up
     * the confirmation dialog; the second completes the set and its result dialog.
     */
    private void setWallpaper() {
        activity.findViewById(R.id.ok).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingPanel).getVisibility());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.dialog.isShowing());
        activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensFullScreenOnW1() {
        assertEquals(R.drawable.w1, shown());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loadingPanel).getVisibility());
        assertEquals(FLAG_FULLSCREEN, activity.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
    }

    @Test
    public void browsesAndWrapsBothWays() {
        activity.findViewById(R.id.prev).performClick();
        // From w1, prev wraps to the last image, w90, and next wraps back to w1.
        assertEquals(R.drawable.w90, shown());
        activity.findViewById(R.id.next).performClick();
        assertEquals(R.drawable.w1, shown());
    }

    @Test
    public void setsTheShownWallpaperAtDisplaySize() {
        activity.findViewById(R.id.next).performClick();
        setWallpaper();
        // Reads the bitmap the shadow WallpaperManager recorded for the system wallpaper.
        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals("Wallpaper changed!", shadowOf(activity.dialog).getMessage());
        Bitmap w2 = ((BitmapDrawable) activity.layout.getBackground()).getBitmap();
        Display display = activity.getWindowManager().getDefaultDisplay();
        assertEquals(display.getWidth(), set.getWidth());
        assertEquals(display.getHeight(), set.getHeight());
        // Compares one sampled pixel of w2 with the center pixel of the set bitmap, which checks
        // that the scaled image comes from w2.
        assertEquals(w2.getPixel(45, 80), set.getPixel(set.getWidth() / 2, set.getHeight() / 2));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loadingPanel).getVisibility());
        // After the set, the window must accept touches again.
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_NOT_TOUCHABLE);
    }

    @Implements(WallpaperManager.class)
    public static class FailingWallpaperManager {
        @Implementation
        protected void setBitmap(Bitmap bitmap) throws IOException {
            throw new IOException();
        }
    }

    @Test
    @Config(shadows = FailingWallpaperManager.class)
    public void saysWhenTheWallpaperIsNotChanged() {
        setWallpaper();
        assertEquals("Wallpaper not changed!", shadowOf(activity.dialog).getMessage());
    }

    @Test
    public void okShowsTheInterstitialAfterTheWaitThenOnlyClosesWithoutAd() {
        setWallpaper();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait...", shadowOf(wait).getMessage());
        // Advancing the clock by 2.5 seconds lets the wait dialog close and the interstitial
        // appear, seen here as the stub's toast.
        ShadowLooper.idleMainLooper(2500, MILLISECONDS);
        assertFalse(wait.isShowing());
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
        // The ad was consumed by show(), so getAd gives null. No wait dialog opens, and the latest
        // dialog stays the result dialog.
        setWallpaper();
        assertEquals(activity.dialog, ShadowDialog.getLatestDialog());
    }
}
