/*
 * Shows the view for true and hides it for false or null.
 */
package deletion

import android.view.View
import androidx.lifecycle.Observer
import extensions.setVisible

class ProgressVisibilityObserver(private val view: View) : Observer<Boolean> {
    override fun onChanged(visible: Boolean?) = view.setVisible(visible == true)
}
