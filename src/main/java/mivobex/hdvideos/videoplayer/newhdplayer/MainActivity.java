/*
 * Builds the folders screen from the videos MediaStore returns. Each video from
 * SystemMediaQuery.getTrackList is added to the FolderItem whose path equals its parent path, and
 * a new folder is made the first time a path is seen. So folders appear in the order of their
 * first video, and each keeps its videos in query order. AdapterFolder shows this list, and the
 * search box in the options menu passes every text change to adapter.filter. A static interstitial
 * ad is created here and shown as soon as it loads. Back opens the exit screen and finishes this
 * activity.
 */
package mivobex.hdvideos.videoplayer.newhdplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import mivobex.hdvideos.videoplayer.newhdplayer.adapter.AdapterFolder;
import mivobex.hdvideos.videoplayer.newhdplayer.adapter.FolderItem;
import mivobex.hdvideos.videoplayer.newhdplayer.adapter.SystemMediaQuery;
import mivobex.hdvideos.videoplayer.newhdplayer.adapter.Video;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.ExitGoogleActivity;

import java.util.ArrayList;

/**
 * The launcher: one row per folder that holds videos. ListActivity and the adapters read
 * folderList by index, so the adapter is handed this list itself.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Replaced with a new list, not cleared, on every onCreate, so anything still holding the old
     * list keeps the old folders.
     */
    public static ArrayList<FolderItem> folderList;
    public static InterstitialAd fb_interstitialAd;
    private AdapterFolder adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        folderList = new ArrayList<>();
        for (Video video : SystemMediaQuery.getTrackList(this)) {
            // The search runs over the folders built so far, so building costs videos × folders
            // comparisons. Paths are unique in the list, so at most one folder matches. Example:
            // videos in /a, /b, /a give two folders, and /a holds two videos.
            FolderItem folder = null;
            for (FolderItem item : folderList) {
                if (item.getPath().equals(video.getParentPath())) {
                    folder = item;
                }
            }
            if (folder == null) {
                folder = new FolderItem(video.getParentFolder(), video.getParentPath());
                folderList.add(folder);
            }
            // Appending here, after the folder is found or made, keeps each folder's videos in the
            // order the query returned them.
            folder.videoList.add(video);
        }

        RecyclerView rvFolder = findViewById(R.id.rvFolder);
        rvFolder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterFolder(this, folderList);
        rvFolder.setAdapter(adapter);

        // Loaded by AdapterFolder's menu icon and shown as soon as it loads.
        fb_interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id));
        // Only onAdLoaded acts. Errors, dismissals and clicks are ignored, so a failed load shows
        // nothing and is not retried here.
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
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; the filter
                // has already run on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, including when the text is cleared, so an empty query
                // reaches filter too.
                adapter.filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishing here means the folders screen is not kept underneath the exit screen.
        startActivity(new Intent(this, ExitGoogleActivity.class));
        finish();
    }
}
