// Stand-in: the shrunk name under which the first commit calls androidx.room.RoomDatabase; a thin
// subtype of the real Room 2.4.2 class (a_2 = RoomDatabase.Callback, b_2 = MigrationContainer).
package x0;

import androidx.room.RoomDatabase;

public abstract class k_2 extends RoomDatabase {
    public abstract static class a_2 extends RoomDatabase.Callback {
    }

    public static class b_2 extends RoomDatabase.MigrationContainer {
    }
}
