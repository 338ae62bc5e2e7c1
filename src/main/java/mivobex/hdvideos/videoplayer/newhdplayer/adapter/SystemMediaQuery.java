/*
 * Reads every video the platform media store knows about, external storage first and then
 * internal, into Video objects holding title, path, parent path, parent folder name, id and
 * duration. Both queries append to one list in that order, with no deduplication. Two helpers
 * split a file path into its parent directory path and its parent folder name.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class SystemMediaQuery {

    public static ArrayList<Video> getTrackList(Context c) {
        ArrayList<Video> videoList = new ArrayList<Video>();

        String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE
                , MediaStore.Video.Media.MINI_THUMB_MAGIC,
                MediaStore.Video.Media.DURATION};

        // A null selection and null args return all rows. A null sort order leaves row order to
        // the provider.
        String selection = null;
        String[] args = null;
        String sortBy = null;
        Cursor cursor = c.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, args, sortBy);

        if (cursor != null) {
            // On an empty cursor, isAfterLast is already true after moveToFirst, so the loop body
            // never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Video video = new Video();
                // A null title leaves the Video's default title unchanged. The internal-storage
                // loop below makes no such check.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);

                if (cursor.getString(column_index) != null) {
                    video.setTitle(cursor.getString(column_index));
                }

                video.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                // Both parent values come from the DATA path, which must be non-null or these
                // calls throw.
                video.setParentPath(getParentDirPath(video.getPath()));
                video.setParentFolder(getParentDir(video.getPath()));
                video.setId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));

                video.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                videoList.add(video);
                cursor.moveToNext();
            }
            // The cursor is closed only when the loop completes without throwing.
            cursor.close();
        }

        // Same projection as the external query, so each row fills the same Video fields.
        cursor = c.getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, projection, null,
                null, sortBy + " ASC");
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Video video = new Video();
                video.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
                video.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                video.setParentPath(getParentDirPath(video.getPath()));
                video.setParentFolder(getParentDir(video.getPath()));
                video.setId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                video.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                videoList.add(video);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return videoList;
    }

    public static String getParentDirPath(String str) {
        // Drops the last path segment. "/a/b/c.mp4" has its last separator at index 4, giving
        // "/a/b". With a trailing separator, "/a/b/" searches from index 3, finds index 2 and
        // gives "/a".
        return str.substring(0, str.lastIndexOf(File.separatorChar, str.endsWith(File.separator) ? str.length() - 2 : str.length() - 1));
    }

    public static String getParentDir(String str) {
        File file = new File(str);
        // Returns only the parent folder's name, so "/a/b/c.mp4" gives "b".
        return file.getParentFile().getName();
    }
}
