/*
 * A fullscreen screen that pages through 90 drawables named w1 to w90 as its background and can
 * set the one on screen as the system wallpaper. The field cont is the shared index: next and prev
 * change it, and MyTask reads it. Calling ok shows the loading panel, blocks touches and starts
 * MyTask. MyTask decodes that drawable, scales it to the display, sets it as the wallpaper, then
 * rewrites the dialog and calls dialogOff. The dialog's Ok button shows an interstitial ad after a
 * short wait, if one is available.
 */
package team.developer.skullwallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class TelaActivity extends Activity {
    AlertDialog.Builder builder;
    AlertDialog dialog;
    int id;
    RelativeLayout layout;
    WallpaperManager myWallpaperManager;
    Resources res;
    /**
     * Number of the drawable on screen, kept between 1 and 90; it starts at 1 to match the w1
     * background set in onCreate.
     */
    int cont = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tela);
        AdView mAdView = (AdView) findViewById(R.id.bannerAdT);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("C2E52A215F354E942DE85EF3B195EC4B").build();
        mAdView.loadAd(adRequest);
        // Prepares the interstitial that the dialog's Ok button later fetches with
        // AdManager.getAd.
        AdManager.createAd(getApplicationContext());
        // The panel shows only while a wallpaper is being set.
        findViewById(R.id.loadingPanel).setVisibility(View.INVISIBLE);
        // The dialog is built once and reused; onPostExecute replaces this title and message
        // before every show.
        this.builder = new AlertDialog.Builder(this);
        this.builder.setMessage("Wallpaper changed!").setCancelable(false).setTitle("Success");
        this.builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                final InterstitialAd ad = AdManager.getAd();
                if (ad != null) {
                    // The spinner stays up for 2500 ms and is dismissed before the ad shows; when
                    // getAd returns null, Ok only closes the dialog.
                    final ProgressDialog dialog1 = ProgressDialog.show(TelaActivity.this, "", "Please wait...", true);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog1.dismiss();
                            ad.show();
                        }
                    }, 2500L);
                }
            }
        });
        this.dialog = this.builder.create();
        this.layout = (RelativeLayout) findViewById(R.id.relative);
        this.layout.setBackgroundResource(R.drawable.w1);
        this.myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        this.res = getResources();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }

    public void ok(View view) {
        findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
        // Block touches while the wallpaper is being set
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Decoding and setting the wallpaper run off the UI thread; a new task is made on each
        // call because an AsyncTask instance can run only once.
        new MyTask().execute(new Void[0]);
    }

    public void next(View view) {
        // Wraps forward, so going next from 90 gives 91, which resets to 1.
        this.cont++;
        if (this.cont == 91) {
            this.cont = 1;
        }
        // The resource is found by name, so a cont of 7 loads the drawable w7.
        int id = this.res.getIdentifier("w" + this.cont, "drawable", getApplicationContext().getPackageName());
        this.layout.setBackgroundResource(id);
    }

    public void prev(View view) {
        // Wraps backward, so going prev from 1 gives 0, which becomes 90.
        this.cont--;
        if (this.cont == 0) {
            this.cont = 90;
        }
        this.id = this.res.getIdentifier("w" + this.cont, "drawable", getApplicationContext().getPackageName());
        this.layout.setBackgroundResource(this.id);
    }

    public void dialogOff() {
        findViewById(R.id.loadingPanel).setVisibility(View.INVISIBLE);
        // Undoes the touch block set in ok; this is called from onPostExecute, which runs on the
        // UI thread.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.dialog.show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files are installed here, before onCreate runs.
        MultiDex.install(this);
    }

    private class MyTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            // Touches stay blocked while this task runs, so cont cannot change through next or
            // prev before it is read here.
            int id = TelaActivity.this.res.getIdentifier("w" + TelaActivity.this.cont, "drawable", TelaActivity.this.getApplicationContext().getPackageName());
            Bitmap myBitmap = BitmapFactory.decodeResource(TelaActivity.this.getApplicationContext().getResources(), id);
            Display display = TelaActivity.this.getWindowManager().getDefaultDisplay();
            // Stretched to the exact display width and height, without keeping the image's aspect
            // ratio.
            Bitmap bitmapResized = Bitmap.createScaledBitmap(myBitmap, display.getWidth(), display.getHeight(), true);
            try {
                TelaActivity.this.myWallpaperManager.setBitmap(bitmapResized);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean changed) {
            TelaActivity.this.dialog.setTitle(changed ? "Success" : "Error");
            TelaActivity.this.dialog.setMessage(changed ? "Wallpaper changed!" : "Wallpaper not changed!");
            TelaActivity.this.dialogOff();
        }
    }
}
