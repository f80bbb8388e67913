/*
 * Deletes a reminder through the reminders store in a coroutine and shows progress while it runs.
 * Any exception counts as not deleted. In both cases deleteState is set before deleteDone, so an
 * observer of both sees the result before the close signal.
 */
package deletion

import androidx.lifecycle.MutableLiveData
import app.core.BaseViewModel
import app.core.event.Event
import database.EventsDbApi
import kotlinx.coroutines.launch

/**
 * Deletes one reminder; deleteState tells whether it was deleted, deleteDone that the dialog may
 * close.
 */
class DeleteReminderViewModel(private val eventsDbApi: EventsDbApi) : BaseViewModel() {
    val deleteState = MutableLiveData<Boolean>()
    val deleteDone = MutableLiveData<Event<Unit>>()
    val isDeleting = MutableLiveData(false)

    fun delete(reminderId: String) = launch {
        // LiveData allows setting value only on the main thread.
        isDeleting.value = true
        val deleted = try {
            eventsDbApi.deleteReminder(reminderId)
            true
        } catch (e: Exception) {
            false
        }
        isDeleting.value = false
        deleteState.value = deleted
        deleteDone.value = Event(Unit)
    }
}
