package factory

import app.core.AppContextHolder
import timber.log.Timber

/**
 * Turns what a use case throws into the Failure its callback reports.
 */
class ErrorHandler(val appContextHolder: AppContextHolder) {
    fun getFailure(throwable: Throwable): Failure {
        Timber.e(throwable)
        return Failure.Unknown
    }
}
