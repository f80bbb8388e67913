/*
 * Providers are stored as lambdas that run on each getComponent, so reuse is up to each provider;
 * registering a class again replaces its entry.
 */
package registry

import components.ComponentApi

/**
 * The one component lookup: each API class maps to what provides its component.
 */
object ComponentRegistry {
    private val providers = HashMap<Class<*>, () -> Any?>()

    fun register(registry: Map<Class<*>, di.core.Provider<*>>) {
        registry.forEach { (api, provider) -> providers[api] = { provider.get() } }
    }

    fun register(api: Class<*>, provider: javax.inject.Provider<*>) {
        providers[api] = { (provider.get() as ComponentApi).getComponent() }
    }

    /**
     * Throws IllegalStateException when nothing is registered or the provider yields null, and
     * ClassCastException when the result is not a C.
     */
    @JvmStatic
    fun <A, C> getComponent(api: Class<A>, component: Class<C>): C =
        component.cast(providers[api]?.invoke() ?: error("No component registered for ${api.name}"))
}
