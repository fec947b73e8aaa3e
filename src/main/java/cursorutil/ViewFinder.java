package cursorutil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Cursor helper of the Room DAOs.
 */
public class ViewFinder {

    /**
     * The index of the column with this name; throws IllegalArgumentException when the cursor has
     * no such column.
     */
    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
