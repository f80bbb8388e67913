// Stand-in: the shrunk name of dagger.internal.DoubleCheck as the first commit calls it;
// a(provider) hands on to DoubleCheck.provider and keeps the shrunk Provider type.
package f6;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class a_2 {
    private a_2() {
    }

    public static <T> g6.a_2<T> a(Provider<T> delegate) {
        Provider<T> provider = DoubleCheck.provider(delegate);
        return provider::get;
    }
}
