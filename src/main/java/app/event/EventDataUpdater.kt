package app.event

import e8.Event

class EventDataUpdater(private val viewModel: EventViewModel) {

    operator fun invoke(from: Event) {
        // One date yields three strings: a short date, 24-hour time, and a long form for content
        // description.
        val eventItem = EventItem(
            title = from.title,
            description = from.description,
            phoneNumber = from.phoneNumber,
            contactName = from.contactName,
            date = b8.DateFormatter.formatDate(from.date, "EEE, dd MMM yyyy"),
            time = b8.DateFormatter.formatDate(from.date, "HH:mm"),
            contentDescription = b8.DateFormatter.formatDate(from.date, "EEEE, dd MMMM yyyy")
        )

        viewModel.eventItem.k(eventItem)

        // These fields are set only while still null, so a later load does not overwrite them.
        if (viewModel.eventDate.d() == null) {
            viewModel.analyticsTracker.saveState(eventItem.date, "event_date")
            viewModel.eventDate.k(eventItem.date)
        }

        if (viewModel.eventTime.d() == null) {
            viewModel.analyticsTracker.saveState(eventItem.time, "event_time")
            viewModel.eventTime.k(eventItem.time)
        }

        // Content description is nullable, so it is stored only when present.
        if (viewModel.eventDateContentDescription.d() == null && eventItem.contentDescription != null) {
            viewModel.analyticsTracker.saveState(eventItem.contentDescription, "event_date_content_description")
            viewModel.eventDateContentDescription.k(eventItem.contentDescription)
        }
    }
}
