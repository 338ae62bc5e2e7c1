/*
 * Shows the videos of one folder picked from MainActivity.folderList, whose index arrives as the
 * "position" intent extra, in a vertical RecyclerView backed by AdapterList, and titles the screen
 * with that folder's name. The chosen folder's video list is also published through the static
 * videoList field. onCreate opens or creates a SQLite database named after the app and makes sure
 * a maxplayer table exists, and onDestroy closes it and releases any ads. When the network is up
 * it loads a native ad into a container and an interstitial that shows as soon as it loads. Back
 * and Up both start MainActivity and finish this screen.
 */
package mivobex.hdvideos.videoplayer.newhdplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import mivobex.hdvideos.videoplayer.newhdplayer.adapter.AdapterList;
import mivobex.hdvideos.videoplayer.newhdplayer.adapter.Video;
import mivobex.hdvideos.videoplayer.newhdplayer.utils.BaseAppCompatActivity;
import mivobex.hdvideos.videoplayer.newhdplayer.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class ListActivity extends BaseAppCompatActivity {

    RecyclerView rList;
    private AdapterList adapter;
    TextView title;
    /**
     * Static, so it is shared across the process and is the same list object the chosen folder
     * holds. It is reassigned only when onCreate gets a valid index, and otherwise keeps its
     * earlier value.
     */
    public static ArrayList<Video> videoList;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Folder index taken from the "position" extra, or -1 when the extra is absent.
     */
    int currentIndex;
    private InterstitialAd fb_interstitialAd;
    private NativeAd fb_nativeAd;

    /**
     * True only when an active network exists and reports itself connected. A null active network,
     * as in airplane mode, gives false. Both ad requests below depend on this check.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // The database file is named by the app_name string resource and opens with write-ahead
        // logging enabled.
        sqLiteDatabase = openOrCreateDatabase(getResources().getString(R.string.app_name), Context.MODE_ENABLE_WRITE_AHEAD_LOGGING, null);
        // "if not exists" lets every launch run this without failing once the table is already
        // there.
        sqLiteDatabase.execSQL("create table if not exists maxplayer(id text ,time integer)");

        this.rList = findViewById(R.id.rvList);
        title = findViewById(R.id.title);

        // With the -1 default, a missing extra skips the list setup below, leaving the list empty
        // and the title unset.
        currentIndex = getIntent().getIntExtra("position", -1);

        // Needs both a non-negative index and a loaded folder list. An index past the end of the
        // list would still throw from get.
        if (currentIndex >= 0 && MainActivity.folderList !=null) {
            // The list is shared, not copied: this field, the folder and the adapter all hold one
            // object.
            videoList = MainActivity.folderList.get(currentIndex).videoList;

            // The adapter receives currentIndex so it can re-read this folder's list from
            // MainActivity.folderList after a delete.
            this.adapter = new AdapterList(this, videoList, currentIndex);

            this.rList.setLayoutManager(new LinearLayoutManager(this));

            this.rList.addItemDecoration(new SpacesItemDecoration(0));

            this.rList.setAdapter(this.adapter);

            title.setText(MainActivity.folderList.get(currentIndex).getname());
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Any exception from the ad request is printed and swallowed, so a failing ad does not
        // stop the screen from opening.
        if (isNetworkAvailable()) {
            try {
                showNativeAd();
                    } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isNetworkAvailable()) {
            try {
                fb_interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id));
                fb_interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    // Shows the interstitial as soon as it finishes loading, with no user action
                    // needed.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        fb_interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // Loading is asynchronous, and the result reaches the listener above.
                fb_interstitialAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Requests a native ad. On load it renders the ad as a HEIGHT_100 template with a white
     * background, light gray title and transparent button, then appends it to the
     * fb_native_ad_container layout. Load errors are ignored.
     */
    private void showNativeAd() {
        fb_nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native_ad_id));
        fb_nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.WHITE)
                        .setTitleTextColor(Color.LTGRAY)
                        .setButtonColor(Color.TRANSPARENT);
                // Rendering uses the application context, not this activity.
                View adView = NativeAdView.render(ListActivity.this.getApplicationContext(), (NativeAd) ad, NativeAdView.Type.HEIGHT_100, attributes);
                LinearLayout nativeAdContainer = findViewById(R.id.fb_native_ad_container);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        fb_nativeAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the openOrCreateDatabase call in onCreate.
        sqLiteDatabase.close();
        // The null checks cover the offline case, where no ads were created.
        if (fb_nativeAd != null) {
            fb_nativeAd.destroy();
        }
        if (fb_interstitialAd != null) {
            fb_interstitialAd.destroy();
        }
    }

    /**
     * Sends toolbar Up through onBackPressed so both exits behave the same way.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Layout resource id reported to the base class. It matches the layout that onCreate sets
     * directly.
     */
    protected int getLayoutResource() {
        return R.layout.activity_list;
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity fresh instead of returning to it, because AdapterFolder finishes
        // MainActivity when it opens this screen.
        setResult(Activity.RESULT_OK);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
