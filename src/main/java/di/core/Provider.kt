/*
 * A source of values of type T, read through get.
 */
package di.core

interface Provider<T> {
    fun get(): T
}
