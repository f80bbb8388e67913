/*
 * Gives components a null check on values their modules provide: Dagger's check throws a
 * NullPointerException on null and otherwise returns the instance unchanged.
 */
package bindings;

import dagger.internal.Preconditions;

/**
 * The module object of the view-binding components, and the null check that components apply to
 * what a module provides.
 */
public final class ViewBindings {
    public static <T> T checkNotNull(T instance) {
        return Preconditions.checkNotNullFromComponent(instance);
    }
}
