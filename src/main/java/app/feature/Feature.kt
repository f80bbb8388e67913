/*
 * Lets a feature say whether it is switched on.
 */
package app.feature

interface Feature {
    fun isEnabled(): Boolean
}
