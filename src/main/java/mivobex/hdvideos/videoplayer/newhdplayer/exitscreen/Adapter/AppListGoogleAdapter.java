/*
 * Binds a list of AppList entries to RecyclerView rows. Each row shows the app's name and rate,
 * fetches its icon URL through the shared Volley queue, and opens the app's link with an
 * ACTION_VIEW intent when tapped. The public constructor uses app_list_google_item and adds no
 * intent flags. The package-private constructor lets AppListPlayAdapter choose its own layout and
 * flags.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import mivobex.hdvideos.videoplayer.newhdplayer.R;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Globles;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Model.AppList;

import java.util.ArrayList;

/**
 * One exit-screen row: each app's icon, loaded from its URL, its name and rate. Tapping an app
 * opens its link.
 */
public class AppListGoogleAdapter extends RecyclerView.Adapter<AppListGoogleAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AppList> arrayList;
    /**
     * The item layout inflated for every row, fixed by the constructor.
     */
    private int layout;
    /**
     * ORed into every link intent; 0 leaves the intent's flags unchanged.
     */
    private int intentFlags;
    private RequestQueue requestQueue;

    public AppListGoogleAdapter(Context context, ArrayList<AppList> arrayList) {
        this(context, arrayList, R.layout.app_list_google_item, 0);
    }

    AppListGoogleAdapter(Context context, ArrayList<AppList> arrayList, int layout, int intentFlags) {
        this.context = context;
        this.arrayList = arrayList;
        this.layout = layout;
        this.intentFlags = intentFlags;
        // Taken from Globles, so every adapter uses one process-wide queue and its worker threads
        // instead of starting new ones.
        requestQueue = Globles.getRequestQueue(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AppList app = arrayList.get(position);
        // Looked up on each bind, because ViewHolder holds no view references.
        final ImageView appIcon = holder.itemView.findViewById(R.id.appIcon);
        ((TextView) holder.itemView.findViewById(R.id.appName)).setText(app.getName());
        ((TextView) holder.itemView.findViewById(R.id.appRate)).setText(app.getRate());
        // A request is added on every bind. Max width and height 0 mean the bitmap is decoded
        // without down-scaling. The error listener is null, so a failed download leaves the icon
        // as it was.
        requestQueue.add(new ImageRequest(app.getIcon(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                appIcon.setImageBitmap(response);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse accepts any string. If no installed activity handles the link,
                // startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink()));
                intent.addFlags(intentFlags);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
