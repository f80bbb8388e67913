// Stand-in: the shrunk name of javax.inject.Provider; a thin subtype of the real interface.
package g6;

import javax.inject.Provider;

public interface a_2<T> extends Provider<T> {
}
