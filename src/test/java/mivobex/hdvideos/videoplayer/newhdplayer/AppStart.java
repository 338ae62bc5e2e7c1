/*
 * Launches MainActivity on stubs/media.tsv and prints every non-empty visible text in its window,
 * one per line, in depth-first view order. It asserts nothing.
 */
package mivobex.hdvideos.videoplayer.newhdplayer;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MainActivity opened as the launcher opens it, on the videos of stubs/media.tsv,
 * printing the texts the screen shows. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppHost.media("stubs/media.tsv");
        Activity activity = AppHost.launch();
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
