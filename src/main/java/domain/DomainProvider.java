/*
 * Forwards each get to the wrapped provider and returns its value as Object, so callers cast it to
 * the type they need.
 */
package domain;

import javax.inject.Provider;

/**
 * Provides one of the reschedule dialog's domain objects, whatever its type.
 */
public final class DomainProvider implements g6.a_2 {
    private final Provider<?> delegate;

    public DomainProvider(Provider<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
