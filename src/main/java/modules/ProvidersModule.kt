/*
 * An empty open class, so others may subclass it; holds no state.
 */
package modules

open class ProvidersModule
