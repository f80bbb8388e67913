/*
 * Gives the factory that builds view models taking the Application.
 */
package di.api

import di.viewmodel.ApplicationViewModelFactory

interface ApplicationViewModelFactoryProvider {
    fun getFactory(): ApplicationViewModelFactory
}
