package app.util;

import android.database.Cursor;
import android.provider.BaseColumns;

public class CursorUtils {

    /**
     * The _ID of the cursor's current row, as text.
     */
    public static String getIdString(Cursor cursor) {
        // The cursor must already sit on a row. A missing _ID column throws
        // IllegalArgumentException.
        return cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID));
    }
}
