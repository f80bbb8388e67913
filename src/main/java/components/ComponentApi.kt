/*
 * Gives a component typed Any, which callers cast to the type they expect.
 */
package components

interface ComponentApi {
    fun getComponent(): Any
}
