/*
 * Sealed, so a when over Failure is exhaustive; Unknown is its only case.
 */
package factory

sealed class Failure {
    object Unknown : Failure()
}
