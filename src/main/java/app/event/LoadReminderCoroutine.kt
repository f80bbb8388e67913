package app.event

import e8.Event

class LoadReminderCoroutine(
    private val viewModel: EventViewModel, private val reminderId: String
) {

    suspend fun load() {
        viewModel.loadScheduler.execute(reminderId, LoadReminderCallback(viewModel))
    }

    class LoadReminderCallback(private val viewModel: EventViewModel) :
        ((y7.Result<Event>) -> Unit) {
        /**
         * Errors go to postFailure, which also clears loading; success fills the view model
         * through EventDataUpdater.
         */
        override fun invoke(result: y7.Result<Event>) {
            when (result) {
                is y7.Result.Error -> viewModel.postFailure(result.error)
                is y7.Result.Success -> EventDataUpdater(viewModel)(result.value)
            }
        }
    }
}
