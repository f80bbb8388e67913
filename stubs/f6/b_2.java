// Stand-in: the shrunk name of dagger.internal.Factory; a thin subtype of the real interface.
package f6;

import dagger.internal.Factory;

public interface b_2<T> extends Factory<T> {
}
