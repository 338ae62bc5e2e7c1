/*
 * Opened by the fragment's "more" links, which fill the static list just before starting it.
 * onCreate tints the status bar on API 21 and up, sets the layout and then builds the list in
 * initView.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.exitscreen;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import mivobex.hdvideos.videoplayer.newhdplayer.R;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Adapter.AppListPlayAdapter;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Adapter.SuperAwesomeCardFragment;

/**
 * Shows the apps held in SuperAwesomeCardFragment.arrayListTmp as a vertical list.
 */
public class ListAppActivity extends AppCompatActivity {

    RecyclerView recyler_view;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Build.VERSION.SDK_INT >= 21) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.play_status_bar_color));
        }
        // Must come before initView, because findViewById there searches this layout.
        setContentView(R.layout.app_list_play_layout);

        initView();
    }

    private void initView() {

        recyler_view = findViewById(R.id.recyler_view);

        // An empty list leaves the screen blank with no adapter. This happens when "more" is
        // tapped before that row's response arrived, or when offline.
        if (SuperAwesomeCardFragment.arrayListTmp.size() > 0) {

            // VERTICAL, unlike the fragment's horizontal rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            AppListPlayAdapter appListAdapter = new AppListPlayAdapter(getApplicationContext(), SuperAwesomeCardFragment.arrayListTmp);
            recyler_view.setLayoutManager(layoutManager);
            recyler_view.setItemAnimator(new DefaultItemAnimator());
            recyler_view.setAdapter(appListAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
