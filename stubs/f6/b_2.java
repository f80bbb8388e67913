// Stand-in: the shrunk name of dagger.internal.Factory; a thin subtype of the real interface that is
// also the shrunk Provider, as every Dagger Factory is a Provider.
package f6;

import dagger.internal.Factory;

public interface b_2<T> extends Factory<T>, g6.a_2<T> {
}
