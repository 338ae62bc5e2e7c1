/*
 * Binds FolderItem rows, each showing a name and a video count, into a RecyclerView. Tapping a row
 * opens ListActivity with the row index as the "position" extra and finishes the hosting activity.
 * The overflow icon reloads MainActivity's shared interstitial when online, then shows a dialog
 * with the folder's name and path. filter narrows the shown list by a case-insensitive name match
 * against a copy taken at construction. The list passed to the constructor is shown directly, so
 * filter changes the caller's list in place.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yarolegovich.lovelydialog.LovelyInfoDialog;

import mivobex.hdvideos.videoplayer.newhdplayer.ListActivity;
import mivobex.hdvideos.videoplayer.newhdplayer.MainActivity;
import mivobex.hdvideos.videoplayer.newhdplayer.R;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterFolder extends RecyclerView.Adapter<AdapterFolder.ViewHolder> {

    /**
     * The shown list. It is the caller's own object, and filter clears and refills it.
     */
    private ArrayList<FolderItem> mArrayList;
    /**
     * Copy of all folders, taken once in the constructor. filter rebuilds from it, so folders
     * added to the caller's list later are not in it.
     */
    private ArrayList<FolderItem> arrayList = new ArrayList();
    /**
     * These row view fields are shared by all rows and reassigned on every bind. Each one is read
     * only inside the bind runnable that set it.
     */
    private LinearLayout cardView;
    private TextView tvTitle;
    private TextView tvTime;
    private ImageView opmenu;
    private Utilities utils = new Utilities();
    private Context context;

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * context must be an Activity, because a row tap casts it to Activity in order to finish it.
     */
    public AdapterFolder(Context context, ArrayList<FolderItem> list) {
        this.context = context;
        this.mArrayList = list;
        this.arrayList.addAll(this.mArrayList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Binding runs in a Runnable posted to the current thread's looper, so the row is filled
        // after onBindViewHolder returns. position is the value captured at bind time.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                cardView = holder.itemView.findViewById(R.id.cardView);
                tvTitle = holder.itemView.findViewById(R.id.tvVideoTitle);
                tvTime = holder.itemView.findViewById(R.id.tvVideoTime);
                opmenu = holder.itemView.findViewById(R.id.opmenu);
                FolderItem folder = mArrayList.get(position);

                tvTitle.setText(folder.getname());
                // For example, a folder holding 12 videos shows "Videos: 12".
                tvTime.setText("Videos: " + folder.videoList.size());

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ListActivity.class);
                        // ListActivity uses this index to look up the folder in
                        // MainActivity.folderList.
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                });

                opmenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isNetworkAvailable()) {
                            try {
                                // Only reloads the interstitial held by MainActivity, and its
                                // listener there decides whether it is shown. Any exception,
                                // including one from a null field, is printed and ignored.
                                MainActivity.fb_interstitialAd.loadAd();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The info dialog is shown whether or not the network is available.
                        new LovelyInfoDialog(context)
                                .setTopColorRes(R.color.colorPrimary)
                                .setIcon(R.drawable.ic_info_outline_black_24dp)
                                .setIconTintColor(R.color.white)
                                .setTitle(R.string.info_title)
                                .setMessage("Folder Name :" + mArrayList.get(position).getname() + "\n" + "Folder Path   :" + mArrayList.get(position).getPath())
                                .show();

                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Lowercases both sides with the default locale, so matching ignores case, and empty text
     * restores every folder. For example, "cam" keeps "Camera" and "WebCam" but drops "Downloads".
     * notifyDataSetChanged then rebinds every row.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mArrayList.clear();
        if (charText.length() == 0) {
            mArrayList.addAll(arrayList);
        } else {
            for (FolderItem folder : arrayList) {
                if (folder.getname().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mArrayList.add(folder);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The holder keeps no view references, so every lookup happens at bind time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

}
