package app.event

import e8.Event

class SaveReminderCoroutine(
    private val viewModel: EventViewModel, private val from: EventItem
) {

    suspend fun save() {
        // A null title becomes an empty string; the date and time strings are combined into one
        // value.
        val event = Event(
            from.title.orEmpty(),
            from.description,
            from.phoneNumber,
            b8.DateFormatter.parseDateTime(from.date, from.time),
            from.contactName
        )

        viewModel.saveScheduler.execute(event, SaveReminderCallback(viewModel))
    }

    class SaveReminderCallback(private val viewModel: EventViewModel) :
        ((y7.Result<Unit>) -> Unit) {
        /**
         * Success sets saved to true; an error clears loading and posts the failure.
         */
        override fun invoke(result: y7.Result<Unit>) {
            when (result) {
                is y7.Result.Error -> viewModel.postFailure(result.error)
                is y7.Result.Success -> viewModel.saved.k(true)
            }
        }
    }
}
