/*
 * Wraps another click listener for use as a snackbar action.
 */
package widget

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar action: runs the listener, then dismisses the snackbar.
 */
class SnackbarActionListener(private val snackbar: Snackbar, private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(view: View) {
        // The listener runs before dismiss, so an exception thrown by it leaves the snackbar
        // showing.
        listener.onClick(view)
        snackbar.dismiss()
    }
}
