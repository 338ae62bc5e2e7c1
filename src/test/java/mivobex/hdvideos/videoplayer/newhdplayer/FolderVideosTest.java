/*
 * Tests the Movies folder screen against the videos in src/test/resources/media.tsv; the screen is
 * opened by tapping the first folder card. It checks rows, thumbnails and timer texts, the options
 * dialog's info and delete actions, playback with resume position, the timer format and the title
 * filter. The assertions show the file holds three videos, two of which, Alpha and Beta under
 * /sdcard/Movies, fall in the first folder.
 */
package mivobex.hdvideos.videoplayer.newhdplayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import mivobex.hdvideos.videoplayer.newhdplayer.adapter.AdapterList;
import mivobex.hdvideos.videoplayer.newhdplayer.adapter.Utilities;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderVideosTest {

    private Activity list;

    /** Opens the Movies folder from the folders screen. */
    @Before
    public void setUp() throws Exception {
        AppHost.media("src/test/resources/media.tsv");
        // findViewById on rvFolder returns the first cardView in depth order, which is the first
        // folder row, Movies.
        AppHost.launch().findViewById(R.id.rvFolder).findViewById(R.id.cardView).performClick();
        // The tap records a start of the folder's video screen, and next builds that screen from
        // the recorded intent.
        list = AppHost.next();
    }

    private RecyclerView videos() {
        return (RecyclerView) list.findViewById(R.id.rvList);
    }

    private void tap(View row, int id) {
        row.findViewById(id).performClick();
        // Idles so that dialogs and adapter changes posted by the click are in place before the
        // test looks.
        shadowOf(getMainLooper()).idle();
    }

    private int storedVideos() {
        // Counts every row MediaStoreProvider holds, across all folders.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        return cursor.getCount();
    }

    @Test
    public void folderOpensOnItsVideosWithThumbnailsDurationsAndAds() throws Exception {
        // The folder title comes first, then each row's title and duration. Alpha lasts just over
        // a minute and Beta over an hour, so only Beta's timer has an hours field.
        assertEquals(Arrays.asList("Movies", "Alpha", "1:05", "Beta", "1:02:05"),
                AppHost.texts(list.findViewById(R.id.title).getRootView()).subList(0, 5));
        final ImageView thumbnail = (ImageView) videos().getChildAt(0).findViewById(R.id.lvVideoImage);
        AppHost.waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
        // Beta's row must keep no bitmap. This is the case where the thumbnail lookup returns null
        // and ImageLoader leaves the view unchanged.
        assertFalse(((ImageView) videos().getChildAt(1).findViewById(R.id.lvVideoImage)).getDrawable() instanceof BitmapDrawable);
        // Exactly one native ad view is placed in the container, and logs under the InterstitialAd
        // tag show an interstitial load was attempted.
        assertEquals(1, ((LinearLayout) list.findViewById(R.id.fb_native_ad_container)).getChildCount());
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void infoShowsTheVideoNameAndPath() {
        tap(videos().getChildAt(1), R.id.opmenu);
        // The info button sits in the options dialog that opmenu opened.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.info);
        // The info text joins name and path with a newline, using exactly the spacing shown.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Video Name :Beta\nVideo Path   :/sdcard/Movies/beta.mp4"));
    }

    private AlertDialog askToDelete() {
        tap(videos().getChildAt(0), R.id.opmenu);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.delete);
        // The delete button opens a confirmation AlertDialog, which is now the latest dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deleteYesRemovesTheRowAndTheMediaStoreEntry() throws Exception {
        askToDelete().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Alpha, row 0, is gone and Beta comes first. The adapter, MainActivity.folderList's
        // Movies entry and MediaStore each lose one video: 2 rows become 1, and 3 stored videos
        // become 2.
        assertEquals(Arrays.asList("Beta"), AppHost.texts(videos()).subList(0, 1));
        assertEquals(1, videos().getAdapter().getItemCount());
        assertEquals(1, MainActivity.folderList.get(0).videoList.size());
        assertEquals(2, storedVideos());
        // Row 0 now plays Beta's file, so the player reads the list after the deletion.
        assertEquals("/sdcard/Movies/beta.mp4", shadowOf(play(0)).getVideoPath());
    }

    @Test
    public void deleteNoKeepsTheRowAndTheMediaStoreEntry() {
        // No removes nothing: both rows and all three stored videos remain.
        askToDelete().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, videos().getAdapter().getItemCount());
        assertEquals(3, storedVideos());
    }

    private VideoView play(int row) throws Exception {
        // Tapping the row's card starts PlayerActivity, and next builds it from that intent.
        tap(videos().getChildAt(row), R.id.cardView);
        return (VideoView) AppHost.next().findViewById(R.id.videoView);
    }

    @Test
    public void tappingAVideoPlaysItsFile() throws Exception {
        VideoView videoView = play(1);
        assertEquals("/sdcard/Movies/beta.mp4", shadowOf(videoView).getVideoPath());
        assertTrue(AppHost.texts(videoView.getRootView()).contains("Beta"));
    }

    @Test
    public void aVideoStartsWhereItWasLeftLastTime() throws Exception {
        VideoView videoView = play(0);
        // Pausing the first player saves 42000 into maxplayer, so a new player for the same video
        // seeks there in onCreate. Video 1 has no saved row and starts at 0.
        videoView.seekTo(42000);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause((Activity) videoView.getContext());
        assertEquals(42000, play(0).getCurrentPosition());
        assertEquals(0, play(1).getCurrentPosition());
    }

    @Test
    public void timerTextShowsHoursOnlyFromAnHourOn() {
        // 3599999 ms is one millisecond short of an hour, which is 59 min 59 s.
        assertEquals("59:59", new Utilities().milliSecondsToTimer(3599999));
        assertEquals("1:00:00", new Utilities().milliSecondsToTimer(3600000));
    }

    @Test
    public void filterNarrowsTheVideosByTitleAndEmptyTextShowsAllAgain() {
        AdapterList adapter = (AdapterList) videos().getAdapter();
        // "ALP" matches Alpha although the case differs, so the filter ignores case. Empty text
        // brings back both rows.
        adapter.filter("ALP");
        assertEquals(1, adapter.getItemCount());
        adapter.filter("");
        assertEquals(2, adapter.getItemCount());
    }
}
