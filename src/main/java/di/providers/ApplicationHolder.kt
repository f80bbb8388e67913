/*
 * Hands out the stored Application through the ApplicationProvider interface, without wrapping or
 * copying it.
 */
package di.providers

import android.app.Application
import di.api.ApplicationProvider

class ApplicationHolder(private val application: Application) : ApplicationProvider {
    override fun getApplication(): Application = application
}
