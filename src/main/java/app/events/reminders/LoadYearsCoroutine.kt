/*
 * Collects the years that hold reminders into the list view model and ends its loading state.
 */
package app.events.reminders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Shows each list of years that hold reminders; loading ends with the first list.
 */
class LoadYearsCoroutine(
    private val years: Flow<List<String>>,
    private val viewModel: EventsViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        years.collect { list ->
            viewModel.years.postValue(list.map { it.toInt() })
            // Posted on every emission, so only the first one changes what is shown.
            viewModel.loadingState.postValue(false)
        }
    }
}
