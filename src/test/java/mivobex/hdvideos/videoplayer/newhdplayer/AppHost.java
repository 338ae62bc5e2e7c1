/*
 * Test helpers that wire the app together under Robolectric. media registers MediaStoreProvider
 * under the "media" authority, reading from a data file. feeds starts a FeedServer and rewrites
 * every public Const field to point at it. launch and next build activities from the launcher
 * intent or from an intent the app started. Tests call media and feeds before launching, since
 * screens query them while they are created.
 */
package mivobex.hdvideos.videoplayer.newhdplayer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Model.Const;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.FeedServer;
import standin.MediaStoreProvider;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joins the app to its stand-ins under Robolectric, as the start and the tests run it.
 */
public class AppHost {

    /** Registers the MediaStore stand-in, fed from the data file. */
    public static void media(String dataFile) {
        MediaStoreProvider.dataFile = dataFile;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Serves the folder's feeds on 127.0.0.1 and points Const.API1..7 at them. */
    public static FeedServer feeds(String folder) throws Exception {
        FeedServer server = new FeedServer(new File(folder));
        for (Field field : Const.class.getFields()) {
            field.set(null, ((String) field.get(null)).replaceFirst("^http://[^/]+", server.base));
        }
        return server;
    }

    /** Opens MainActivity as the launcher does. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return show(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }

    /** Opens the screen that the app asked for last. */
    public static Activity next() throws Exception {
        // Each call consumes one recorded start. If none is recorded, the intent is null and
        // getComponent throws NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(screen, intent).setup().get());
    }

    private static Activity show(Activity activity) {
        // Runs the tasks posted to the main thread, such as layout passes, before the test reads
        // any views.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each wait, so one that already holds returns at once.
        // Between polls the main looper is idled, so posted results such as Volley responses and
        // thumbnails get delivered.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and empty texts are skipped. The walk is depth-first, with a parent's text
        // listed before its children's.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
