/*
 * Supplies view-model factories bound to the application. Every getFactory call builds a new
 * ApplicationViewModelFactory rather than reusing an earlier one.
 */
package di.providers

import android.app.Application
import di.api.ApplicationViewModelFactoryProvider
import di.viewmodel.ApplicationViewModelFactory

class ApplicationProviderFactory(private val application: Application) : ApplicationViewModelFactoryProvider {
    override fun getFactory(): ApplicationViewModelFactory = ApplicationViewModelFactory(application)
}
