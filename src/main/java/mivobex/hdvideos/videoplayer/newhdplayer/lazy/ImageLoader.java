/*
 * Fetches MINI_KIND thumbnails for MediaStore video ids on a pool of three threads shared by every
 * instance, then posts each result to a handler on the main looper. DisplayImage tags the view
 * with the id before submitting the work. The posted step sets the bitmap only while the tag still
 * equals that id, so a row rebound to another video before its thumbnail arrives is not
 * overwritten by the old picture.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.lazy;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads MediaStore video thumbnails off the main thread and sets them on the main thread. A view
 * with no thumbnail keeps the image it has.
 */
public class ImageLoader {

    private ContentResolver contentResolver;
    /**
     * Static, so every loader shares the same three worker threads.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(3);
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The size and flag callers pass are not used: MediaStore gives MINI_KIND thumbnails at its
     * own size.
     */
    public ImageLoader(Context context, int size, boolean flag) {
        contentResolver = context.getContentResolver();
    }

    public void DisplayImage(final String id, final ImageView imageView) {
        // The tag tells a recycled view that a later request owns it.
        imageView.setTag(id);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // The id must be a decimal MediaStore id. If not, Long.parseLong throws inside the
                // worker, the exception stays in the discarded Future, and the view keeps its
                // image.
                final Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver,
                        Long.parseLong(id), MediaStore.Video.Thumbnails.MINI_KIND, null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && id.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
