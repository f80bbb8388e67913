/*
 * A Provider whose get builds a new ApplicationHolder around the application on every call.
 */
package di.providers

import android.app.Application
import di.core.Provider

class ApplicationFactory(private val application: Application) : Provider<Any> {
    override fun get(): Any = ApplicationHolder(application)
}
