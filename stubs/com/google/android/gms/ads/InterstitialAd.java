// Stand-in for the Google Mobile Ads interstitial: no ad service here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {
    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Marks the ad loaded at once, whereas the SDK loads it asynchronously over the network.
     */
    public void loadAd(AdRequest adRequest) {
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        this.loaded = false;
        Toast.makeText(this.context, "Interstitial ad", Toast.LENGTH_LONG).show();
    }
}
