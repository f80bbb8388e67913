/*
 * Feature whose isEnabled check reports true on every call, with no conditions.
 */
package app.feature;

public final class AlwaysEnabledFeature implements Feature {
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
