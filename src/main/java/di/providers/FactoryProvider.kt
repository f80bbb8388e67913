/*
 * A Provider that yields a new DefaultFactory instance each time get is called.
 */
package di.providers

import di.core.Provider

class FactoryProvider : Provider<Any> {
    override fun get(): Any = DefaultFactory()
}
