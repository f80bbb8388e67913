/*
 * Gives the factory that builds view models through no-argument constructors.
 */
package di.api

import di.viewmodel.ViewModelFactory

interface ViewModelFactoryProvider {
    fun getFactory(): ViewModelFactory
}
