/*
 * Keeps the event screen's state for one reminder. The screen shows date and time as strings, in
 * eventDate and eventTime. The picker callbacks parse those strings back into a Date, change one
 * part and write all three strings again through setDateTime. An existing reminder is loaded on
 * start; a new one starts at the current time.
 */
package app.event

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.core.AppContextHolder
import app.core.BaseViewModel
import app.core.ContactQueryHelper
import repository.EventRepository
import repository.ReminderRepository
import repository.SettingsRepository
import datetime.DateFormatter
import factory.ErrorHandler
import kotlinx.coroutines.launch
import preferences.PreferencesApi
import java.util.Calendar
import java.util.Date

/**
 * The event screen: a new reminder, or the one whose id the screen was opened with (kept as
 * title).
 */
class EventViewModel(
    val reminderRepository: ReminderRepository,
    val formatter: EventDateHelper,
    val timeFormatter: EventDateHelper,
    val eventRepository: EventRepository,
    dateUtils: DateFormatter,
    val settingsRepository: SettingsRepository,
    val contactsQuery: ContactQueryHelper,
    val notifier: PreferencesApi,
    val analyticsTracker: AnalyticsTracker,
    val handle: SavedStateHandle
) : BaseViewModel() {
    private val errorHandler = ErrorHandler(AppContextHolder(contactsQuery.appContext))
    /**
     * Both use cases report failures through this view model's own error handler.
     */
    val loadScheduler = LoadReminderUseCase(eventRepository, errorHandler)
    val saveScheduler = SaveReminderUseCase(reminderRepository, errorHandler)

    @JvmField
    val dateFormatter = dateUtils

    @JvmField
    var title: String? = handle.get<String>("reminderId")

    val eventItem = MutableLiveData<EventItem>()
    /**
     * These start from the saved state keys, so they can hold values before init has set them.
     */
    val eventDate = MutableLiveData<String>(handle.get("event_date"))
    val eventTime = MutableLiveData<String>(handle.get("event_time"))
    val eventDateContentDescription = MutableLiveData<String>(handle.get("event_date_content_description"))
    val phoneNumber = MutableLiveData<String?>(handle.get("phoneNumber"))
    val contact = MutableLiveData<Pair<String, String>>()

    @JvmField
    val selectedDate = MutableLiveData<YearMonthDay>()

    @JvmField
    val selectedTime = MutableLiveData<Dimensions>()

    val saved = MutableLiveData<Boolean>()

    init {
        val id = title
        // An id loads that reminder; no id sets date and time from now.
        if (id != null) launch { LoadReminderCoroutine(this@EventViewModel, id).load() } else setDateTime(Date())
    }

    fun onDatePicked(year: Int, month: Int, day: Int) {
        // With no time shown yet it starts from now. Otherwise it keeps the shown hour and minute,
        // which needs eventDate to be set whenever eventTime is.
        val time = eventTime.value?.let { DateFormatter.parseDateTime(eventDate.value!!, it) } ?: Date()
        // set(year, month, day) changes only the date fields; month is zero-based, as Calendar
        // takes it.
        setDateTime(Calendar.getInstance().apply { this.time = time; set(year, month, day) }.time)
    }

    fun onTimePicked(hour: Int, minute: Int) {
        // Both strings must already be set, or the non-null assertions throw.
        val date = DateFormatter.parseDateTime(eventDate.value!!, eventTime.value!!)
        setDateTime(Calendar.getInstance().apply { time = date; set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }.time)
    }

    /** Fills the name and number from the picked contact row. */
    fun onContactPicked(uri: Uri) {
        // use closes the cursor. A null cursor or an empty result leaves contact unchanged.
        contactsQuery.appContext.contentResolver.query(uri, contactsQuery.projection, null, null, null)?.use {
            // Columns 0 and 1 of the projection become the pair's first and second values.
            if (it.moveToFirst()) contact.value = it.getString(0) to it.getString(1)
        }
    }

    private fun setDateTime(date: Date) {
        // All three strings come from one Date, so date, time and spoken description always agree.
        eventDate.value = DateFormatter.formatDate(date, DateFormatter.DATE_PATTERN)
        eventTime.value = DateFormatter.formatDate(date, DateFormatter.TIME_PATTERN)
        eventDateContentDescription.value = DateFormatter.formatDate(date, "EEEE, dd MMMM yyyy")
    }
}
