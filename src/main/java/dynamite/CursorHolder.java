/*
 * Mutable box for one Cursor; both constructors leave cursor null.
 */
package dynamite;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(int i) {
    }
}
