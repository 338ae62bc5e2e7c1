/*
 * Plays one video picked from a serialized list in the intent and keeps its position across
 * visits. onCreate reads the saved time for the video's id before calling start, and seeks there
 * if a row exists. onPause writes the current position back. So a video reopened later resumes at
 * the millisecond where it was paused.
 */
package mivobex.hdvideos.videoplayer.newhdplayer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import mivobex.hdvideos.videoplayer.newhdplayer.adapter.Video;

import java.util.ArrayList;

/**
 * Plays the video at "position" of the "ARRAYLIST" in the "BUNDLE" extra, from where it was left
 * last time. Positions are kept in ListActivity's maxplayer table, one row per video id.
 */
public class PlayerActivity extends AppCompatActivity {

    private VideoView videoView;
    private Video video;
    private SQLiteDatabase sqLiteDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        ArrayList<Video> videoList = (ArrayList<Video>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        // With no position extra the first video plays; an index past the end of the list makes
        // ArrayList.get throw.
        video = videoList.get(getIntent().getIntExtra("position", 0));
        // The database is named after the app_name string resource.
        sqLiteDatabase = openOrCreateDatabase(getResources().getString(R.string.app_name), MODE_PRIVATE, null);

        ((TextView) findViewById(R.id.playerTitle)).setText(video.getTitle());
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(video.getPath());

        Cursor cursor = sqLiteDatabase.rawQuery("select time from maxplayer where id=?", new String[]{video.getId()});
        // No row means this video was never paused before, so playback starts at zero.
        if (cursor.moveToFirst()) {
            videoView.seekTo(cursor.getInt(0));
        }
        cursor.close();
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Deleting before inserting keeps a single row per id, so the select in onCreate always
        // reads the latest saved position.
        sqLiteDatabase.execSQL("delete from maxplayer where id=?", new Object[]{video.getId()});
        sqLiteDatabase.execSQL("insert into maxplayer(id, time) values(?, ?)",
                new Object[]{video.getId(), videoView.getCurrentPosition()});
    }
}
