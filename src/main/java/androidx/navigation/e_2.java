package androidx.navigation;

import android.os.Bundle;

import androidx.lifecycle.t;
import androidx.lifecycle.v;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import java.util.UUID;

/**
 * Holds a per-instance UUID, arguments o, a lifecycle p capped by s and t, and a view model store
 * looked up in u by that UUID.
 */
public final class e_2 implements androidx.lifecycle.j_2, z_2, androidx.savedstate.c_2 {
    public androidx.lifecycle.f_2.c_2 s = androidx.lifecycle.f_2.c_2.CREATED;
    public Bundle o;
    public final i_2 n;
    public final UUID r;
    public final androidx.lifecycle.k_2 p = new androidx.lifecycle.k_2(this);
    public androidx.lifecycle.f_2.c_2 t = androidx.lifecycle.f_2.c_2.RESUMED;
    public t v;
    public final androidx.savedstate.b_2 q = new androidx.savedstate.b_2(this);
    public g_2 u;

    public static final class c_2 extends v {
        public t p;

        public c_2(t p) {
            this.p = p;
        }
    }

    public static final class b_2 extends androidx.lifecycle.a_2 {

        public b_2(androidx.savedstate.c_2 owner) {
            super(owner, null);
        }

        @Override
        public final <T extends v> T d(String key, Class<T> modelClass, t handle) {
            return (T) new c_2(handle);
        }
    }

    public e_2(i_2 n, Bundle o, androidx.lifecycle.j_2 owner, g_2 u) {
        // Each new instance gets a random UUID and no saved state.
        this(n, o, owner, u, UUID.randomUUID(), null);
    }

    public e_2(i_2 n, Bundle o, androidx.lifecycle.j_2 owner, g_2 u, UUID r, Bundle savedState) {
        this.r = r;
        this.n = n;
        this.o = o;
        this.u = u;
        this.q.a(savedState);
        // Without an owner, s keeps its CREATED default.
        if (owner != null) {
            this.s = owner.m().b;
        }
    }

    public final t a() {
        if (this.v == null) {
            b_2 factory = new b_2(this);
            // Built once and cached in v, so later calls return the same handle.
            this.v = new x_2(k(), factory).a(c_2.class).p;
        }
        return this.v;
    }

    @Override
    public final androidx.savedstate.a_2 c() {
        return this.q.b;
    }

    public final void e() {
        // p is moved to whichever of s and t has the lower ordinal, so raising only one of them
        // never raises p.
        if (this.s.ordinal() < this.t.ordinal()) {
            this.p.g(this.s);
        } else {
            this.p.g(this.t);
        }
    }

    @Override
    public final y_2 k() {
        g_2 provider = this.u;
        if (provider != null) {
            UUID backStackEntryId = this.r;
            // The store is kept in u per UUID and created on first use, so every call for the same
            // entry returns the same store.
            y_2 store = provider.p.get(backStackEntryId);
            if (store != null) {
                return store;
            }
            y_2 viewModelStore = new y_2();
            provider.p.put(backStackEntryId, viewModelStore);
            return viewModelStore;
        }
        // With no provider set there is nowhere to keep the store, so access fails at once.
        throw new IllegalStateException("You must call setViewModelStore() on your NavHostController before accessing the ViewModelStore of a navigation graph.");
    }

    @Override
    public final androidx.lifecycle.k_2 m() {
        return this.p;
    }
}
