// Stand-in: the shrunk name of Play services' ObjectWrapper as a parameter type; a thin subtype of
// the real IObjectWrapper interface.
package w2;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface b_2 extends IObjectWrapper {
}
