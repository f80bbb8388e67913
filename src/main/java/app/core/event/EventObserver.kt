/*
 * Observes Event values and calls the handler only for content that no one has handled yet.
 */
package app.core.event

import androidx.lifecycle.Observer

class EventObserver<T>(private val handler: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        // A null event and an event that was already handled are both ignored.
        event?.getContentIfNotHandled()?.let(handler)
    }
}
