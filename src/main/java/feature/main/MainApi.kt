/*
 * Declares no members; only the type itself is there.
 */
package feature.main

interface MainApi
