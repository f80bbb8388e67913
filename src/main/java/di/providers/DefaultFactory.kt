/*
 * Each getFactory call returns a newly built ViewModelFactory, which takes no arguments.
 */
package di.providers

import di.api.ViewModelFactoryProvider
import di.viewmodel.ViewModelFactory

class DefaultFactory : ViewModelFactoryProvider {
    override fun getFactory() = ViewModelFactory()
}
