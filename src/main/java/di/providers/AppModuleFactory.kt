/*
 * Picks which provider to give by index. Each get reads the Application again and wraps it anew.
 * Any index other than 0, not only 1, gives ApplicationProviderFactoryHolder.
 */
package di.providers

import android.app.Application
import core.AppModule
import di.core.Provider

/**
 * Index 0 provides the ApplicationProvider, index 1 the ApplicationViewModelFactoryProvider.
 */
class AppModuleFactory(
    private val appModule: AppModule,
    private val application: javax.inject.Provider<Application>,
    private val index: Int
) : f6.b_2<Provider<Any>> {
    override fun get(): Provider<Any> = when (index) {
        0 -> ApplicationFactory(application.get())
        else -> ApplicationProviderFactoryHolder(application.get())
    }
}
