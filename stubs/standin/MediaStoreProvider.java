/* Stand-in for the device's MediaStore (authority "media"), which Robolectric lacks: its video rows
   come from a data file. Whoever runs the app here registers it with Robolectric. */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rows live in SQLite, per volume (the first path segment: external or internal). The data file
 * has one tab-separated row a line: volume, _id, title, _display_name, _data, duration and the
 * thumbnail image file relative to the data file (an empty field is null).
 */
public class MediaStoreProvider extends ContentProvider {

    /** Read when the provider is created. */
    public static String dataFile = "stubs/media.tsv";
    private static final String COLUMNS = "volume, _id, title, _display_name, _data, duration, thumb";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table video(" + COLUMNS + ", mini_thumb_magic)");
        try (BufferedReader reader = new BufferedReader(new FileReader(dataFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = Arrays.copyOf(line.split("\t", -1), 7);
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = fields[i] == null || fields[i].isEmpty() ? null : fields[i];
                }
                db.execSQL("insert into video(" + COLUMNS + ") values(?, ?, ?, ?, ?, ?, ?)", fields);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private static String where(String selection) {
        return "volume = ?" + (selection == null ? "" : " and (" + selection + ")");
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        ArrayList<String> args = new ArrayList<>();
        args.add(uri.getPathSegments().get(0));
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every path under a volume returns the video rows, whatever table it names. The real
        // MediaStore keeps separate tables for audio, images and video.
        return db.query("video", projection, where(selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("video", where(selection), args(uri, selectionArgs));
    }

    /** The thumbnail of .../video/media/ID, where the data file names one. */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        Cursor cursor = db.query("video", new String[]{"thumb"}, "_id = ? and thumb is not null",
                new String[]{uri.getLastPathSegment()}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException("no thumbnail for " + uri);
            }
            File file = new File(new File(dataFile).getParentFile(), cursor.getString(0));
            return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length());
        } finally {
            cursor.close();
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type, whereas MediaStore returns one for its URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows can't be added or changed in this stub, while the real MediaStore accepts inserts
        // and updates.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
