// Stand-in for the device's media store (authority "media", as behind
// MediaStore.Images.Media.EXTERNAL_CONTENT_URI), which Robolectric does not have. It indexes the
// image files in the device's external storage (and its Pictures folder, which Robolectric keeps
// apart) and runs the caller's projection, selection, arguments and order on that index with
// SQLite; it also scans a single file as MediaStore.scanFile asks. The start example and the
// tests register it.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (" + MediaStore.Images.Media._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MediaStore.Images.Media.DATA + " TEXT UNIQUE, "
                + MediaStore.Images.Media.DISPLAY_NAME + " TEXT, "
                + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " TEXT, "
                + MediaStore.Images.Media.DATE_MODIFIED + " INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor rows = db.query("images", new String[] { MediaStore.Images.Media.DATA }, null, null, null, null, null);
        while (rows.moveToNext()) {
            if (!new File(rows.getString(0)).isFile()) {
                db.delete("images", MediaStore.Images.Media.DATA + "=?", new String[] { rows.getString(0) });
            }
        }
        rows.close();
        index(Environment.getExternalStorageDirectory());
        index(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    // Adds the image files under dir to the index
    private void index(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                index(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                add(file);
            }
        }
    }

    // Adds the file to the index, or brings its row up to date, and returns its _id
    private long add(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        String[] path = new String[] { file.getAbsolutePath() };
        if (db.update("images", values, MediaStore.Images.Media.DATA + "=?", path) == 0) {
            return db.insert("images", null, values);
        }
        Cursor row = db.query("images", new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=?", path,
                null, null, null);
        row.moveToFirst();
        long id = row.getLong(0);
        row.close();
        return id;
    }

    // MediaStore.scanFile, as the framework calls it for a file:// Uri handed to another app
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return null;
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM,
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, add(new File(arg))));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
