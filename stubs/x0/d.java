// Stand-in: the shrunk name of androidx.room.EntityDeletionOrUpdateAdapter; a thin subtype of the
// real class.
package x0;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public abstract class d<T> extends EntityDeletionOrUpdateAdapter<T> {
    public d(RoomDatabase database) {
        super(database);
    }
}
