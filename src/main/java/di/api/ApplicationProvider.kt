/*
 * Gives the Application object; each implementer decides where it comes from.
 */
package di.api

import android.app.Application

interface ApplicationProvider {
    fun getApplication(): Application
}
