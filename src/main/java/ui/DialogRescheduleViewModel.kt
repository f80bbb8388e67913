/*
 * Backs the reschedule dialog. loadRescheduleItems gets a Flow of options from its use case. On
 * each emission it posts them as Option items with their unit plurals, followed by a single Create
 * item. switchItemState routes every item action: a checked option goes to rescheduleService, and
 * an unchecked one is deleted. A new option is saved, after which the list scrolls to the end.
 * Use-case errors go to postFailure.
 */
package ui

import adapters.AdapterItem
import androidx.lifecycle.MutableLiveData
import app.core.BaseViewModel
import data.RescheduleService
import datetime.DateFormatter
import domain.ReminderScheduler
import factory.Failure
import functional.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import reschedule.domain.AddRescheduleToDb
import reschedule.domain.DeleteReschedulesFromDb
import reschedule.domain.GetReschedulesFromDb
import reschedule.model.Reschedule
import reschedule.repository.RescheduleRepository

/**
 * The reschedule options, sorted, followed by the create row. Choosing one moves the reminder and
 * closes the dialog.
 */
class DialogRescheduleViewModel(
    private val rescheduleService: RescheduleService,
    val rescheduleRepository: RescheduleRepository,
    private val getReschedules: GetReschedulesFromDb,
    private val formatter: RescheduleFormatter,
    private val addReschedule: AddRescheduleToDb,
    private val deleteReschedule: DeleteReschedulesFromDb,
    private val calculator: RescheduleCalculator,
    val dateFormatter: DateFormatter
) : BaseViewModel() {
    val listItems = MutableLiveData<List<AdapterItem>>()
    val isLoadingLiveData get() = loadingState
    val failureLiveData get() = failureEvent
    val isCloseDialogLiveData = MutableLiveData<Unit>()
    val isScrollToEndLiveData = MutableLiveData<Unit>()

    suspend fun loadRescheduleItems() {
        var options: Flow<List<Reschedule>>? = null
        // collect runs only if the callback has stored a flow by the time execute returns; after
        // an Error, options stays null and no list is posted.
        getReschedules.execute(ReminderScheduler.UseCaseParams()) { result ->
            when (result) {
                is Result.Error -> postFailure(result.error)
                is Result.Success -> options = result.data
            }
        }
        options?.collect { list ->
            listItems.postValue(list.map { AdapterItem.Option(it, formatter.getPlurals(it.unit)) } + AdapterItem.Create)
            // Loading is cleared after every emission, including the first.
            loadingState.postValue(false)
        }
    }

    fun switchItemState(item: AdapterItem, value: Boolean?) {
        when (item) {
            is AdapterItem.Option -> if (value == true) choose(item.reschedule) else run(deleteReschedule, item.reschedule.id) {}
            is AdapterItem.NewOption -> run(addReschedule, Reschedule(0, item.amount, item.unit)) { isScrollToEndLiveData.value = Unit }
            AdapterItem.Create -> isScrollToEndLiveData.value = Unit
        }
    }

    private fun choose(reschedule: Reschedule) = launch {
        loadingState.value = true
        try {
            rescheduleService.reschedule(reschedule, calculator)
            loadingState.value = false
            // The dialog closes only after reschedule returns; any exception becomes
            // Failure.Unknown, and the dialog stays open.
            isCloseDialogLiveData.value = Unit
        } catch (e: Exception) {
            postFailure(Failure.Unknown)
        }
    }

    /**
     * Called with three arguments, so the calls above reach this helper rather than the standard
     * run; done runs only on success.
     */
    private fun <P> run(useCase: ReminderScheduler<Unit, P>, params: P, done: () -> Unit) = launch {
        useCase.execute(params) { result ->
            when (result) {
                is Result.Error -> postFailure(result.error)
                is Result.Success -> done()
            }
        }
    }
}
