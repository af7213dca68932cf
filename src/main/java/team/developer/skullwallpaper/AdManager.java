/*
 * Keeps one shared interstitial ad. createAd builds it and starts loading it, and getAd returns it
 * only once it reports loaded, otherwise null.
 */
package team.developer.skullwallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    private static InterstitialAd interstitialAd;

    public static void createAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * createAd must run first, or the null field throws here.
     */
    public static InterstitialAd getAd() {
        return interstitialAd.isLoaded() ? interstitialAd : null;
    }
}
