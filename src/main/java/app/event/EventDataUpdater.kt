/*
 * Turns a loaded Event into an EventItem with a short date, a 24-hour time and a long-form date
 * text, then posts it to the view model. It fills the separate date fields only where they are
 * still empty.
 */
package app.event

import datetime.DateFormatter

class EventDataUpdater(private val viewModel: EventViewModel) {

    operator fun invoke(from: Event) {
        val eventItem = EventItem(
            title = from.title,
            description = from.description,
            phoneNumber = from.phoneNumber,
            contactName = from.contactName,
            date = DateFormatter.formatDate(from.date, "EEE, dd MMM yyyy"),
            time = DateFormatter.formatDate(from.date, "HH:mm"),
            contentDescription = DateFormatter.formatDate(from.date, "EEEE, dd MMMM yyyy")
        )

        viewModel.eventItem.postValue(eventItem)

        // An existing value is kept. An empty field is filled and also written to the
        // SavedStateHandle under its key, so it can be restored later.
        if (viewModel.eventDate.value == null) {
            viewModel.handle.set("event_date", eventItem.date)
            viewModel.eventDate.postValue(eventItem.date)
        }

        if (viewModel.eventTime.value == null) {
            viewModel.handle.set("event_time", eventItem.time)
            viewModel.eventTime.postValue(eventItem.time)
        }

        if (viewModel.eventDateContentDescription.value == null && eventItem.contentDescription != null) {
            viewModel.handle.set("event_date_content_description", eventItem.contentDescription)
            viewModel.eventDateContentDescription.postValue(eventItem.contentDescription)
        }
    }
}
