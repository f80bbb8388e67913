/*
 * Feeds the reminder list for one month. Its start order matters: old reschedules are moved, old
 * reminders are saved, and only then are the years loaded. The current month's list loads at the
 * same time. Each month change cancels the earlier collection, so only one month's flow ever
 * updates the list.
 */
package app.events.reminders

import androidx.lifecycle.MutableLiveData
import app.core.BaseViewModel
import app.core.SingleLiveEvent
import app.core.event.Event
import database.EventsDbApi
import domain.ReminderScheduler
import events.usecase.GetEventsUseCase
import events.usecase.GetGoogleAccountUseCase
import events.usecase.GetRemindersBetweenDatesUseCase
import events.usecase.GetYearsUseCase
import events.usecase.MoveReschedulesUseCase
import events.usecase.ServicesAvailabilityUseCase
import functional.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import model.Event as Reminder

/**
 * The reminder list of one month and year. On start it moves the old store's reminders and
 * reschedule options into Room, then shows the current month.
 */
class EventsViewModel(
    val reminderScheduler: GetYearsUseCase,
    val migrationScheduler: MoveReschedulesUseCase,
    val updateScheduler: GetRemindersBetweenDatesUseCase,
    private val oldRemindersScheduler: GetEventsUseCase,
    private val servicesScheduler: ServicesAvailabilityUseCase,
    private val accountScheduler: GetGoogleAccountUseCase,
    val reminderRepository: EventsDbApi,
    dateTimeHolder: DateTimeHolder
) : BaseViewModel() {
    val dateTimeHelper = dateTimeHolder.dateTimeHelper

    @JvmField
    val year = MutableLiveData<Int>()

    @JvmField
    val month = MutableLiveData<Int>()

    @JvmField
    var remindersJob: Job? = null

    val years = MutableLiveData<List<Int>>()
    val items = MutableLiveData<List<Any>>()
    val emptyListVisible = MutableLiveData<Boolean>()
    val sortAscending = MutableLiveData(true)
    val showAddGoogleAccount = SingleLiveEvent<Boolean>()
    val lastPhoneNumber = MutableLiveData<Event<String>>()
    private var reminders = emptyList<Reminder>()

    init {
        launch {
            migrateOldReschedules()
            oldRemindersScheduler.execute(ReminderScheduler.UseCaseParams()) { result ->
                if (result is Result.Success) launch { saveRemindersFromOldBase(result.data) }
            }
            // The years load only after the moves above, so they include the moved reminders.
            loadYears()
        }
        // Called outside launch, so the current month starts loading at once instead of waiting
        // for the moves.
        loadReminders(dateTimeHelper.currentMonth(), dateTimeHelper.currentYear())
    }

    suspend fun saveReminders(repository: EventsDbApi, reminders: List<Reminder>) {
        // An empty list never reaches the store.
        if (reminders.isNotEmpty()) repository.saveReminders(reminders)
    }

    fun loadReminders(month: Int, year: Int) {
        this.month.value = month
        this.year.value = year
        // Stops the last month's collection before a new one starts.
        remindersJob?.cancel()
        remindersJob = launch {
            var source: Flow<List<Reminder>>? = null
            val params = GetRemindersBetweenDatesUseCase.DateRangeParams(
                dateTimeHelper.startDate(year, month), dateTimeHelper.endDate(year, month)
            )
            // The result callback sets source on Success; on Error, or when no Success has set it,
            // nothing is collected below.
            updateScheduler.execute(params) { result ->
                when (result) {
                    is Result.Error -> postFailure(result.error)
                    is Result.Success -> source = result.data
                }
            }
            // Every change in the store for this range updates the list again until the job is
            // cancelled.
            source?.collect { list ->
                reminders = list
                showReminders()
            }
        }
    }

    /**
     * With no year chosen yet, the current year is used.
     */
    fun onMonthSelected(month: Int) = loadReminders(month, year.value ?: dateTimeHelper.currentYear())

    fun onSortClicked() {
        // Flips the order; null counts as not ascending, so it becomes true.
        sortAscending.value = sortAscending.value != true
        showReminders()
    }

    fun onRefresh() {
        launchLoading { updateReminders() }
        // Reloads the month shown, or the current month and year if none has been chosen.
        loadReminders(month.value ?: dateTimeHelper.currentMonth(), year.value ?: dateTimeHelper.currentYear())
    }

    /** Offers to add a Google account when sync is on and no account is chosen. */
    fun checkGoogleAccount() {
        launch {
            servicesScheduler.execute(ReminderScheduler.UseCaseParams()) { available ->
                if (available is Result.Success && available.data) launch {
                    accountScheduler.execute(null) { account ->
                        if (account is Result.Success && account.data == null) showAddGoogleAccount.value = true
                    }
                }
            }
        }
    }

    private fun showReminders() {
        // Ascending shows the list in the order the flow gave it; otherwise the list is reversed.
        val sorted = if (sortAscending.value == true) reminders else reminders.reversed()
        // postValue lets this run from any coroutine thread.
        items.postValue(sorted.map { reminder ->
            ReminderItem(
                reminder.id, reminder.phoneNumber, reminder.contactName, reminder.description,
                dateTimeHelper.formatDate(reminder.dateTimeEvent, "dd.MM.yyyy"),
                dateTimeHelper.formatDate(reminder.dateTimeEvent, "HH:mm"),
                dateTimeHelper.formatDate(reminder.dateTimeEvent, "d MMMM yyyy")
            )
        })
        emptyListVisible.postValue(sorted.isEmpty())
    }
}
