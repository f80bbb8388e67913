/*
 * Converts an EventItem back into an Event and saves it through the view model's saveScheduler. It
 * reports success through saved and errors through postFailure, and can be run directly as a
 * suspend function value.
 */
package app.event

import datetime.DateFormatter
import functional.Result

class SaveReminderCoroutine(
    private val viewModel: EventViewModel, private val from: EventItem
) : suspend () -> Unit {
    override suspend fun invoke() = save()


    suspend fun save() {
        // A null title becomes an empty string, and the separate date and time strings are
        // combined by parseDateTime.
        val event = Event(
            from.title.orEmpty(),
            from.description,
            from.phoneNumber,
            DateFormatter.parseDateTime(from.date, from.time),
            from.contactName
        )

        viewModel.saveScheduler.execute(event, SaveReminderCallback(viewModel))
    }

    class SaveReminderCallback(private val viewModel: EventViewModel) :
        ((Result<Unit>) -> Unit) {
        override fun invoke(result: Result<Unit>) {
            // Only a successful save sets saved to true.
            when (result) {
                is Result.Error -> viewModel.postFailure(result.error)
                is Result.Success -> viewModel.saved.postValue(true)
            }
        }
    }
}
