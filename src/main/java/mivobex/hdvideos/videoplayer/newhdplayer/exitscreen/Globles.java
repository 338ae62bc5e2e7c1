package mivobex.hdvideos.videoplayer.newhdplayer.exitscreen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Globles {

    /**
     * True only when there is an active network and it reports connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
