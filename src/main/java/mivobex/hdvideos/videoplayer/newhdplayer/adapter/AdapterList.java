/*
 * Binds a folder's Video items into RecyclerView rows, each showing a title, a formatted duration
 * and a thumbnail that ImageLoader fetches by video id. Tapping a row opens PlayerActivity with
 * action "video_folder", the row position and the shown list in a bundle. The overflow icon opens
 * a dialog offering either an info popup or a delete that asks for confirmation. On a confirmed
 * delete the MediaStore entry is removed, the adapter switches to the folder's list in
 * MainActivity.folderList, and the row is dropped only if the file no longer exists. filter
 * matches titles against a copy taken at construction.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.adapter;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yarolegovich.lovelydialog.LovelyInfoDialog;

import mivobex.hdvideos.videoplayer.newhdplayer.MainActivity;
import mivobex.hdvideos.videoplayer.newhdplayer.PlayerActivity;
import mivobex.hdvideos.videoplayer.newhdplayer.R;
import mivobex.hdvideos.videoplayer.newhdplayer.lazy.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class AdapterList extends RecyclerView.Adapter<AdapterList.ViewHolder> {

    /**
     * The constructor replaces this empty initial list with the caller's own object, so filter and
     * delete change that object in place.
     */
    private ArrayList<Video> mArrayList = new ArrayList();
    private ArrayList<Video> arrayList = new ArrayList();
    /**
     * These row view fields are shared by all rows and reassigned on every bind.
     */
    private CardView cardView;
    private TextView tvTitle;
    private TextView tvTime;
    private ImageView option_menu, opmenu;
    private Utilities utils = new Utilities();
    private Context context;
    ImageLoader imageLoader;
    private FloatingActionButton fabLike;
    private ImageView ivImage;
    private ArrayList<String> mDataset;
    /**
     * The two option rows of the overflow dialog most recently opened, reassigned each time a
     * dialog opens.
     */
    RelativeLayout info, delete;
    int currentIndex;

    /**
     * folderIndex is the folder's index in MainActivity.folderList and is used on delete to fetch
     * that folder's list again.
     */
    public AdapterList(Context context, ArrayList<Video> list, int folderIndex) {
        this.context = context;
        this.currentIndex = folderIndex;
        this.mArrayList = list;
        imageLoader = new ImageLoader(context, 50, false);
        // Snapshot taken once, used by filter().
        this.arrayList.addAll(this.mArrayList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterList.ViewHolder holder, final int position) {
        // Deferred through a posted Runnable, as in AdapterFolder. position is captured when the
        // row is bound.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                cardView = holder.itemView.findViewById(R.id.cardView);
                tvTitle = holder.itemView.findViewById(R.id.tvVideoTitle);
                tvTime = holder.itemView.findViewById(R.id.tvVideoTime);
                fabLike = holder.itemView.findViewById(R.id.fabLike);
                ivImage = holder.itemView.findViewById(R.id.lvVideoImage);
                opmenu = holder.itemView.findViewById(R.id.opmenu);
                fabLike.setSize(FloatingActionButton.SIZE_MINI);
                Video video = mArrayList.get(position);
                tvTitle.setText(video.getTitle());
                // Duration is the MediaStore millisecond value stored as a string. Long.parseLong
                // throws on null or non-numeric text.
                tvTime.setText(utils.milliSecondsToTimer(Long.parseLong(video.getDuration())));
                // The null check lets a layout without the image view still bind.
                if (ivImage != null) {
                    imageLoader.DisplayImage(video.getId(), ivImage);
                }

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position counts rows in the shown list, and the bundle carries that
                        // list.
                        Intent intent = new Intent(context, PlayerActivity.class);
                        intent.setAction("video_folder");
                        intent.putExtra("position", position);
                        Bundle args = new Bundle();
                        // The whole shown list is serialized into the intent, so every Video must
                        // be serializable at runtime, and a large folder makes the intent large.
                        args.putSerializable("ARRAYLIST", mArrayList);
                        intent.putExtra("BUNDLE", args);
                        context.startActivity(intent);

                    }
                });

                opmenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new Dialog is built on each tap, and both the info and the delete
                        // actions dismiss it.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_imageview);

                        info = dialog.findViewById(R.id.info);
                        delete = dialog.findViewById(R.id.delete);


                        dialog.show();

                        info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new LovelyInfoDialog(context)
                                        .setTopColorRes(R.color.colorPrimary)
                                        .setIcon(R.drawable.ic_info_outline_black_24dp)
                                        .setIconTintColor(R.color.white)
                                        .setTitle(R.string.info_title)
                                        .setMessage("Video Name :" + mArrayList.get(position).getTitle() + "\n" + "Video Path   :" + mArrayList.get(position).getPath())
                                        .show();
                                dialog.dismiss();
                            }
                        });

                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The option dialog closes first, so only the confirmation alert
                                // stays on screen.
                                dialog.dismiss();
                                final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                                alert.setTitle("Alert!!");
                                alert.setMessage("Are you sure to delete record");
                                alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Removes the MediaStore entry for the path. The row is
                                        // dropped from the list only when the file is gone.
                                        boolean deleted = delete(context, new File(mArrayList.get(position).getPath()));
                                        dialog.dismiss();

                                        // Re-reads the folder's list by currentIndex before
                                        // removing, so the removal lands in
                                        // MainActivity.folderList's list. position is still the
                                        // value captured when the row was bound.
                                        mArrayList = MainActivity.folderList.get(currentIndex).videoList;
                                        if (deleted) {
                                            mArrayList.remove(position);
                                        }
                                        // A full refresh rebinds every row, which also renews the
                                        // positions captured by the other rows' listeners.
                                        notifyDataSetChanged();
                                    }
                                });
                                alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alert.show();

                            }
                        });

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
     * Same rule as the folder filter, applied to titles. For example, "trip" keeps "Beach Trip"
     * and "trip_clip". Empty text restores the copy taken in the constructor.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mArrayList.clear();
        if (charText.length() == 0) {
            mArrayList.addAll(arrayList);
        } else {
            for (Video video : arrayList) {
                if (video.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mArrayList.add(video);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Deletes the MediaStore files-table row whose DATA column equals the absolute path, and
     * repeats the delete once if the file still exists. Returns true only if the file is gone
     * afterwards. The file itself is never deleted here directly, so whether it disappears depends
     * on the media provider.
     */
    public boolean delete(Context context, File file) {
        String where = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = new String[]{file.getAbsolutePath()};
        final ContentResolver contentResolver = context.getContentResolver();
        // The "external" files table covers every media type on that volume, not only videos.
        final Uri filesUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(filesUri, where, selectionArgs);
        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs);
        }
        return !file.exists();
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
