/*
 * Groups dependencies: dependencies() hands out a Dependencies holding Repositories, a ViewModel
 * provider and the ErrorHandler.
 */
package eventsdi

import androidx.lifecycle.ViewModel
import factory.ErrorHandler
import javax.inject.Provider

interface EventsComponent {
    fun dependencies(): Dependencies

    class Repositories(val providerFactory: Provider<out ViewModel>, val errorHandler: ErrorHandler)

    class Dependencies(val repositories: Repositories, val providerFactory: Provider<out ViewModel>)
}
