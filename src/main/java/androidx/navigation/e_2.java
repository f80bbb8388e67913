/*
 * Combines a lifecycle, a saved-state registry and a view-model store into one owner keyed by the
 * UUID r. The constructor restores saved state and copies the creating owner's lifecycle state.
 * After that, e() moves the registry to the lower of that host state and the cap in t, so those
 * two fields must be set before it is called. The ViewModelStore is fetched from, or lazily added
 * to, the UUID-keyed map p held by u. a() layers a SavedStateHandle on top of that store through a
 * cached c_2 view model.
 */
package androidx.navigation;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.UUID;

public final class e_2 implements LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    /**
     * Host state. It stays CREATED unless the constructor gets a non-null owner and copies that
     * owner's current state.
     */
    public Lifecycle.State s = Lifecycle.State.CREATED;
    public Bundle o;
    public final NavDestination n;
    public final UUID r;
    public final LifecycleRegistry p = new LifecycleRegistry(this);
    /**
     * Upper bound applied by e(). Because RESUMED is the highest state, by default the host state
     * alone decides.
     */
    public Lifecycle.State t = Lifecycle.State.RESUMED;
    public SavedStateHandle v;
    public final SavedStateRegistryController q = SavedStateRegistryController.create(this);
    public g_2 u;

    public static final class c_2 extends ViewModel {
        public SavedStateHandle p;

        public c_2(SavedStateHandle p) {
            this.p = p;
        }
    }

    public static final class b_2 extends AbstractSavedStateViewModelFactory {

        public b_2(SavedStateRegistryOwner owner) {
            super(owner, null);
        }

        @Override
        public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
            return (T) new c_2(handle);
        }
    }

    public e_2(NavDestination n, Bundle o, LifecycleOwner owner, g_2 u) {
        this(n, o, owner, u, UUID.randomUUID(), null);
    }

    public e_2(NavDestination n, Bundle o, LifecycleOwner owner, g_2 u, UUID r, Bundle savedState) {
        this.r = r;
        this.n = n;
        this.o = o;
        this.u = u;
        // Restore runs while the registry p is still in its initial state, before any e() call. A
        // null savedState restores nothing.
        this.q.performRestore(savedState);
        if (owner != null) {
            this.s = owner.getLifecycle().getCurrentState();
        }
    }

    public final SavedStateHandle a() {
        if (this.v == null) {
            b_2 factory = new b_2(this);
            // The provider returns a c_2 already held in this store, so entries sharing the same r
            // and u share one handle.
            this.v = new ViewModelProvider(getViewModelStore(), factory).get(c_2.class).p;
        }
        return this.v;
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        return this.q.getSavedStateRegistry();
    }

    public final void e() {
        // The lower ordinal wins. For example, s=STARTED with t=RESUMED gives STARTED, and
        // s=RESUMED with t=CREATED gives CREATED.
        if (this.s.ordinal() < this.t.ordinal()) {
            this.p.setCurrentState(this.s);
        } else {
            this.p.setCurrentState(this.t);
        }
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        g_2 provider = this.u;
        if (provider != null) {
            UUID backStackEntryId = this.r;
            ViewModelStore store = provider.p.get(backStackEntryId);
            if (store != null) {
                return store;
            }
            ViewModelStore viewModelStore = new ViewModelStore();
            provider.p.put(backStackEntryId, viewModelStore);
            return viewModelStore;
        }
        // Reached whenever u is null, which also makes a() fail.
        throw new IllegalStateException("You must call setViewModelStore() on your NavHostController before accessing the ViewModelStore of a navigation graph.");
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.p;
    }
}
