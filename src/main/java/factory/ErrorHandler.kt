/*
 * getFailure logs the throwable through Timber and always answers Failure.Unknown; handle shows
 * the same long unknown-failure snackbar on the view whatever the failure.
 */
package factory

import android.view.View
import app.core.AppContextHolder
import com.cherepanovky.callbackit.R
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

/**
 * Turns what a use case throws into the Failure its callback reports, and shows a failure.
 */
class ErrorHandler(val appContextHolder: AppContextHolder) {
    @JvmField
    val snackbarHelper = SnackbarHelper()

    fun getFailure(throwable: Throwable): Failure {
        Timber.e(throwable)
        return Failure.Unknown
    }

    fun handle(view: View, failure: Failure) {
        Snackbar.make(view, R.string.failure_unknown, Snackbar.LENGTH_LONG).show()
    }
}
