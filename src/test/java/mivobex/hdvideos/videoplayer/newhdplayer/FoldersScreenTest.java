/*
 * Robolectric tests of the folder list screen. setUp loads the media rows from a test file through
 * AppHost, then launches the activity. Each test drives that activity and checks the folder list,
 * the search filter, the info dialog, back navigation and the media query behind the list.
 */
package mivobex.hdvideos.videoplayer.newhdplayer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import mivobex.hdvideos.videoplayer.newhdplayer.adapter.SystemMediaQuery;
import mivobex.hdvideos.videoplayer.newhdplayer.adapter.Video;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.ExitGoogleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoldersScreenTest {

    private Activity main;

    @Before
    public void setUp() {
        // Runs before launch. The expected data (three folders holding four videos, split over the
        // external and internal volumes) comes from this file.
        AppHost.media("src/test/resources/media.tsv");
        main = AppHost.launch();
    }

    /**
     * The view is looked up again on every call, so each assertion sees the list as it is after
     * the last looper idle.
     */
    private RecyclerView folders() {
        return (RecyclerView) main.findViewById(R.id.rvFolder);
    }

    @Test
    public void listsEachFolderWithItsCount() {
        // Each row gives two texts, its folder name and then its count. Movies holds 2 videos,
        // Camera 1 and media 1, and the rows appear in this order.
        assertEquals(Arrays.asList("Movies", "Videos: 2", "Camera", "Videos: 1", "media", "Videos: 1"),
                AppHost.texts(folders()));
    }

    @Test
    public void searchNarrowsTheFoldersAndEmptyTextShowsAllAgain() {
        // This is found from the window's decor view, which covers the action bar as well as the
        // content view.
        SearchView search = (SearchView) main.getWindow().getDecorView().findViewById(R.id.action_search);
        // Submit is false, so only the text change drives the filter. The uppercase CAM still
        // matches Camera, so matching ignores case.
        search.setQuery("CAM", false);
        // Runs the work queued on the main thread, so the list is updated before it is asserted
        // on.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Camera", "Videos: 1"), AppHost.texts(folders()));

        search.setQuery("", false);
        shadowOf(getMainLooper()).idle();
        // The count is of row views, not texts: 3 means all three folders are back.
        assertEquals(3, folders().getChildCount());
    }

    @Test
    public void infoIconShowsTheFolderNameAndPathAndAsksForTheAd() {
        // Child 1 is the Camera row, the second row in the order checked above.
        folders().getChildAt(1).findViewById(R.id.opmenu).performClick();
        shadowOf(getMainLooper()).idle();
        // The name and path are one text joined by a newline, with the exact spacing shown.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Folder Name :Camera\nFolder Path   :/sdcard/Camera"));
        // The ad stub's show() logs under this tag, so a log entry proves an interstitial was
        // shown.
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void backOpensTheExitScreen() throws Exception {
        main.onBackPressed();
        // Back both finishes this activity and starts the exit screen, which AppHost.next()
        // returns as the next started activity.
        assertTrue(main.isFinishing());
        assertTrue(AppHost.next() instanceof ExitGoogleActivity);
    }

    @Test
    public void mediaQueryReadsBothVolumesAndLeavesANullExternalTitleUnset() {
        ArrayList<Video> videos = SystemMediaQuery.getTrackList(RuntimeEnvironment.getApplication());
        // Four rows come from the two volumes together. The folder list counts only three folders,
        // so more than one video shares a folder.
        assertEquals(4, videos.size());
        assertEquals("/sdcard/Movies", videos.get(0).getParentPath());
        // The third row's title stays null instead of being filled with a default.
        assertNull(videos.get(2).getTitle());
        assertEquals("media", videos.get(3).getParentFolder());
        // The parent path drops the last path segment. A trailing slash counts as an empty
        // segment, so "/system/media/" yields "/system".
        assertEquals("/system/media", SystemMediaQuery.getParentDirPath("/system/media/tone.mp4"));
        assertEquals("/system", SystemMediaQuery.getParentDirPath("/system/media/"));
    }
}
