/*
 * Exposes the Application to code that holds this component.
 */
package appcore

import android.app.Application

interface ApplicationComponent {
    fun getApplication(): Application
}
