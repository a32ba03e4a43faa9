// Stand-in for the device's media store (authority "media", as behind
// MediaStore.Images.Media.EXTERNAL_CONTENT_URI), which Robolectric does not have. It indexes the
// image files in the device's external storage (and its Pictures folder, which Robolectric keeps
// apart) and runs the caller's projection, selection, arguments and order on that index with
// SQLite. The start example and the tests register it.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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

    // Adds the image files under dir to the index; a file that is there already keeps its _id
    private void index(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                index(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
                values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
                if (db.update("images", values, MediaStore.Images.Media.DATA + "=?",
                        new String[] { file.getAbsolutePath() }) == 0) {
                    db.insert("images", null, values);
                }
            }
        }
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
