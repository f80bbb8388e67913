/*
 * Looks view models up by their exact class in a map of providers and calls the matching provider
 * for a new instance.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Creates each view model class from the provider bound to it.
 */
class ViewModelFactory(
    private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<out ViewModel>>
) : ViewModelProvider.Factory {
    /**
     * A class missing from the map, including a subclass of a bound class, throws
     * IllegalStateException naming that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(providers[modelClass]?.get() ?: error("No view model bound to ${modelClass.name}"))!!
}
