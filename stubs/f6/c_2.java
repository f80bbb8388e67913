// Stand-in: the shrunk name of dagger.internal.InstanceFactory as the first commit calls it;
// a(instance) hands on to InstanceFactory.create and keeps the shrunk Provider type.
package f6;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class c_2 {
    private c_2() {
    }

    public static <T> g6.a_2<T> a(T instance) {
        Provider<T> provider = InstanceFactory.create(instance);
        return provider::get;
    }
}
