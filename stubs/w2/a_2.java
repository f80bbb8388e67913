// Stand-in: the shrunk name of Play services' IObjectWrapper, a thin subtype of the real interface;
// a_3.W() turns a binder into one, as IObjectWrapper.Stub.asInterface does.
package w2;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface a_2 extends IObjectWrapper {
    final class a_3 {
        private a_3() {
        }

        public static a_2 W(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return () -> binder;
        }
    }
}
