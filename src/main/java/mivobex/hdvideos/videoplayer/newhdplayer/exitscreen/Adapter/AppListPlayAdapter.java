/*
 * Reuses AppListGoogleAdapter's binding unchanged. It only switches the item layout to
 * app_list_play_item and adds FLAG_ACTIVITY_NEW_TASK to every link intent, which Android needs
 * when starting an activity from a context that is not an activity.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Adapter;

import android.content.Context;
import android.content.Intent;

import mivobex.hdvideos.videoplayer.newhdplayer.R;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Model.AppList;

import java.util.ArrayList;

/**
 * The full vertical list of one exit-screen row. It is handed the application context, so its
 * links open in a new task.
 */
public class AppListPlayAdapter extends AppListGoogleAdapter {

    public AppListPlayAdapter(Context context, ArrayList<AppList> arrayList) {
        super(context, arrayList, R.layout.app_list_play_item, Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
