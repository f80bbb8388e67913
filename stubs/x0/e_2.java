// Stand-in: the shrunk name of androidx.room.EntityInsertionAdapter; a thin subtype of the real class.
package x0;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public abstract class e_2<T> extends EntityInsertionAdapter<T> {
    public e_2(RoomDatabase database) {
        super(database);
    }
}
