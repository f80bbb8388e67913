/*
 * A Provider that creates a new ApplicationProviderFactory for the stored application on each get.
 */
package di.providers

import android.app.Application
import di.core.Provider

class ApplicationProviderFactoryHolder(private val application: Application) : Provider<Any> {
    override fun get(): Any = ApplicationProviderFactory(application)
}
