// Stand-in: the shrunk view model of a NavController (internal to the served library): p keeps a
// ViewModelStore per back-stack entry id.
package androidx.navigation;

import androidx.lifecycle.ViewModelStore;

import java.util.HashMap;
import java.util.UUID;

public final class g_2 {
    public final HashMap<UUID, ViewModelStore> p = new HashMap<>();
}
