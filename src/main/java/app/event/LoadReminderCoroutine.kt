/*
 * Loads a reminder by id through the view model's loadScheduler. A callback then either fills the
 * view model or reports a failure.
 */
package app.event

import functional.Result

class LoadReminderCoroutine(
    private val viewModel: EventViewModel, private val reminderId: String
) {

    suspend fun load() {
        viewModel.loadScheduler.execute(reminderId, LoadReminderCallback(viewModel))
    }

    class LoadReminderCallback(private val viewModel: EventViewModel) :
        ((Result<Event>) -> Unit) {
        override fun invoke(result: Result<Event>) {
            // Errors go to failureEvent through postFailure, and a successful Event is applied by
            // EventDataUpdater.
            when (result) {
                is Result.Error -> viewModel.postFailure(result.error)
                is Result.Success -> EventDataUpdater(viewModel)(result.data)
            }
        }
    }
}
