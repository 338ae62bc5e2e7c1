/*
 * Drives the exit screen end to end against a local FeedServer. Each test opens the screen by
 * pressing back on the folders screen, then checks the seven rows, the More lists, link taps, the
 * shared request queue, the no-network case and the feed parser. setUp writes feed/api_N.php for N
 * from 1 to 7 into a temporary folder and serves it. A test that rewrites a feed before calling
 * openExitScreen changes only its own run.
 */
package mivobex.hdvideos.videoplayer.newhdplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.NetworkDispatcher;

import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.ParseJSONVideo1;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Adapter.SuperAwesomeCardFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import standin.FeedServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    /**
     * Row N lives at ROWS[N - 1], and row() depends on this order.
     */
    private static final int[] ROWS = {R.id.recyler_view_1, R.id.recyler_view_2, R.id.recyler_view_3,
            R.id.recyler_view_4, R.id.recyler_view_5, R.id.recyler_view_6, R.id.recyler_view_7};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FeedServer server;
    private Activity exit;

    /** Row N's feed holds apps "N.1" and "N.2", with the icon the server also serves. */
    @Before
    public void setUp() throws Exception {
        folder.newFolder("feed");
        for (int row = 1; row <= 7; row++) {
            feed(row, app(row + ".1", true) + "," + app(row + ".2", true));
        }
        Files.copy(Paths.get("stubs/feeds/icons/app.png"), new File(folder.getRoot(), "app.png").toPath());
        server = AppHost.feeds(folder.getRoot().getPath());
        // The folders screen that openExitScreen launches reads MediaStore while it is created, so
        // a provider is registered first.
        AppHost.media("src/test/resources/media.tsv");
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started; each test has its own.
        server.stop();
    }

    private void feed(int row, String posts) throws Exception {
        // Writes {"posts":[...]} as UTF-8 and replaces any earlier file, so a test can rewrite one
        // row before opening the screen.
        Files.write(new File(folder.getRoot(), "feed/api_" + row + ".php").toPath(),
                ("{\"posts\":[" + posts + "]}").getBytes("UTF-8"));
    }

    private static String app(String name, boolean withLink) {
        return "{\"message\":\"App " + name + "\",\"appicon\":\"http://exit-feed.example/app.png\""
                + (withLink ? ",\"applink\":\"market://details?id=app" + name + "\"" : "") + "}";
    }

    /** Back from the folders screen. */
    private void openExitScreen() throws Exception {
        // launch builds a new MainActivity on every call, so each open also rebuilds the folder
        // list and starts a new exit screen.
        AppHost.launch().onBackPressed();
        exit = AppHost.next();
    }

    private void waitForRowsBut(int skippedRow) throws Exception {
        AppHost.waitFor(() -> {
            for (int row = 1; row <= 7; row++) {
                // A row counts as filled once it has an adapter. A skippedRow of 0 matches no row,
                // so all seven must fill.
                if (row != skippedRow && row(row).getAdapter() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    private RecyclerView row(int row) {
        return (RecyclerView) exit.findViewById(ROWS[row - 1]);
    }

    private Intent tap(View view) {
        view.performClick();
        // The intent the click started, or null if it started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void exitScreenFillsEachRowFromItsOwnFeed() throws Exception {
        openExitScreen();
        waitForRowsBut(0);
        for (int row = 1; row <= 7; row++) {
            assertTrue(AppHost.texts(row(row)).containsAll(Arrays.asList("App " + row + ".1", "App " + row + ".2")));
        }
        // Only the first app of row 1 is checked. Its icon becomes a BitmapDrawable once the image
        // request returns and the looper delivers the response.
        ImageView icon = (ImageView) row(1).getChildAt(0).findViewById(R.id.appIcon);
        AppHost.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
    }

    private static long requestThreads() {
        // Counts live Volley NetworkDispatcher threads in the JVM. Each new queue starts its own
        // set of them, so the count grows only if a second queue is created.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void openingTheExitScreenAgainStartsNoMoreRequestThreads() throws Exception {
        openExitScreen();
        waitForRowsBut(0);
        // Taken after the first open has filled its rows, so the second open is measured against a
        // queue that already exists.
        long threads = requestThreads();
        openExitScreen();
        waitForRowsBut(0);
        assertEquals(threads, requestThreads());
    }

    @Test
    public void withNoNetworkNoRowIsFilled() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Globles.isOnline treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openExitScreen();
        // A fixed wait is used, not waitFor, because the expected state, no adapters, also holds
        // before any work has run. Sleeping and then idling gives any stray response a chance to
        // arrive and fail the check.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        for (int row = 1; row <= 7; row++) {
            assertNull(row(row).getAdapter());
        }
    }

    @Test
    public void tappingAnAppOpensItsLink() throws Exception {
        openExitScreen();
        waitForRowsBut(0);
        Intent intent = tap(row(5).getChildAt(1));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=app5.2", intent.getDataString());
    }

    @Test
    public void moreListsThatRowsAppsWhoseLinksOpenInANewTask() throws Exception {
        openExitScreen();
        waitForRowsBut(0);
        // Row 3's More link starts a screen whose single recyler_view lists that row's apps.
        exit.findViewById(R.id.txt_more_3).performClick();
        RecyclerView list = (RecyclerView) AppHost.next().findViewById(R.id.recyler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("App 3.1", "App 3.2")));
        Intent intent = tap(list.getChildAt(1));
        assertEquals("market://details?id=app3.2", intent.getDataString());
        // A bit test, since other flags may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aFeedEntryWithoutLinkKeepsTheAppsBeforeItForMoreButLeavesTheRowEmpty() throws Exception {
        // Row 2 gets three entries, and the middle one, App 2.2, has no applink.
        feed(2, app("2.1", true) + "," + app("2.2", false) + "," + app("2.3", true));
        openExitScreen();
        // Row 2 is skipped, because it is expected never to get an adapter.
        waitForRowsBut(2);
        View more = exit.findViewById(R.id.txt_more_2);
        // No adapter marks the moment row 2's feed has been handled, so More is tapped repeatedly
        // until it starts something and arrayListTmp is non-empty. Each tap consumes the intent it
        // started.
        AppHost.waitFor(() -> tap(more) != null && !SuperAwesomeCardFragment.arrayListTmp.isEmpty());
        assertNull(row(2).getAdapter());
        // A fresh tap now that the feed is in; next opens the screen it starts.
        more.performClick();
        RecyclerView list = (RecyclerView) AppHost.next().findViewById(R.id.recyler_view);
        // Only App 2.1, the entry before the linkless one, reaches the More list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("App 2.1", AppHost.texts(list).get(0));
    }

    @Test
    public void feedParserReadsEachMessageAndStopsAtAnEntryWithoutOne() {
        // ParseJSONVideo1 takes the JSON text in its constructor, parses when the method is
        // called, and leaves the messages in the static videoList.
        new ParseJSONVideo1("{\"posts\":[{\"message\":\"a\"},{\"message\":\"b\"}]}").ParseJSONVideo1();
        assertArrayEquals(new String[]{"a", "b"}, ParseJSONVideo1.videoList);
        new ParseJSONVideo1("{\"posts\":[{\"message\":\"a\"},{},{\"message\":\"c\"}]}").ParseJSONVideo1();
        // The array has one slot per post, three here. Filling stops at the entry without a
        // message, so both later slots stay null even though the third post has a message.
        assertArrayEquals(new String[]{"a", null, null}, ParseJSONVideo1.videoList);
    }
}
