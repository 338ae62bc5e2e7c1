/*
 * Process-wide helpers for the exit screen: one lazily created Volley request queue, and a check
 * for whether a network is connected.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.exitscreen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class Globles {

    /**
     * Null until the first call, and never reset afterwards.
     */
    private static RequestQueue requestQueue;

    /**
     * The app's one request queue, so its worker threads are started once per process.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // Uses the application context, not the caller's, because the queue lives as long as
            // the process and should hold no activity. As a result, opening the exit screen twice
            // starts no new NetworkDispatcher threads.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * True only when there is an active network and it reports connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which makes the method return false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
