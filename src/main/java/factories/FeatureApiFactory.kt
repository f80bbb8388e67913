/*
 * get wraps the stored module in a new Provider each time, and every such provider returns that
 * same module object.
 */
package factories

import di.core.Provider
import di.core.ProviderMapBuilder

/**
 * Provides a feature's API from its module.
 */
class FeatureApiFactory(
    private val module: Any,
    private val providers: javax.inject.Provider<ProviderMapBuilder>,
    private val index: Int
) : f6.b_2<Provider<Any>> {
    override fun get(): Provider<Any> = object : Provider<Any> {
        override fun get(): Any = module
    }
}
