/* Stand-in for Android's own content providers that Robolectric lacks: the media store ("media") and the
 * contacts provider ("com.android.contacts"). Each is a small SQLite store: a URI's path names its table
 * (audio/media, contacts, ...) and a trailing number its row. The media store's volumes (internal, external) share
 * one table, as the host's storage paths don't tell them apart. As on a phone, a change is told to the cursors
 * the store gave out, so lists over them follow it. Columns come into being as values
 * name them; insert stamps date_added where the store keeps it; openFile opens the file a row's _data names
 * (giving one under external storage to a row that has none). Device registers them under the real authorities. */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TableProvider extends ContentProvider {
    private final List<String> columns;
    private final boolean stampDateAdded;
    private final Set<String> tables = new HashSet<>();
    private SQLiteDatabase db;

    public TableProvider(boolean stampDateAdded, String... columns) {
        this.stampDateAdded = stampDateAdded;
        this.columns = Arrays.asList(columns);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    private String table(Uri uri) {
        List<String> path = new ArrayList<>(uri.getPathSegments());
        path.removeAll(Arrays.asList("internal", "external", "external_primary"));
        if (!path.isEmpty() && TextUtils.isDigitsOnly(path.get(path.size() - 1))) {
            path.remove(path.size() - 1);
        }
        String table = TextUtils.join("_", path);
        // Any path makes a table in this stub, unlike the real media store and contacts provider,
        // which throw IllegalArgumentException for a URI they don't match.
        if (tables.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + TextUtils.join(", ", columns) + ")");
        }
        return table;
    }

    private void addColumns(String table, ContentValues values) {
        List<String> known = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                known.add(cursor.getString(1));
            }
        }
        for (String key : values.keySet()) {
            if (!known.contains(key)) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + key);
            }
        }
    }

    /** The selection, narrowed to the row a URI names. */
    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !TextUtils.isDigitsOnly(last)) {
            return selection;
        }
        return DatabaseUtils.concatenateWhere(selection, "_id = " + Long.parseLong(last));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), root(uri));
        return cursor;
    }

    private static Uri root(Uri uri) {
        return new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).build();
    }

    private int changed(Uri uri, int count) {
        if (count > 0) {
            getContext().getContentResolver().notifyChange(root(uri), null);
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        ContentValues row = new ContentValues(values);
        if (stampDateAdded && !row.containsKey("date_added")) {
            row.put("date_added", System.currentTimeMillis() / 1000);
        }
        addColumns(table, row);
        long id = db.insert(table, null, row);
        return changed(uri, id == -1 ? 0 : 1) == 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        addColumns(table, values);
        return changed(uri, db.update(table, values, where(uri, selection), selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return changed(uri, db.delete(table(uri), where(uri, selection), selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // This stub gives null for every URI, unlike the real providers, which return a MIME type
        // for the URIs they serve.
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String table = table(uri);
        String path = null;
        try (Cursor row = db.query(table, new String[]{"_data"}, where(uri, null), null, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException("No row for " + uri);
            }
            path = row.getString(0);
        }
        if (path == null) {
            File file = new File(Environment.getExternalStorageDirectory(), table + "/" + uri.getLastPathSegment());
            file.getParentFile().mkdirs();
            path = file.getPath();
            ContentValues values = new ContentValues();
            values.put("_data", path);
            update(uri, values, null, null);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }
}
