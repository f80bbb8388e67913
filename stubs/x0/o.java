// Stand-in: the shrunk name of androidx.room.SharedSQLiteStatement; a thin subtype of the real class.
package x0;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class o extends SharedSQLiteStatement {
    public o(RoomDatabase database) {
        super(database);
    }
}
