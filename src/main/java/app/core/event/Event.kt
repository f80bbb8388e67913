/*
 * Wraps a LiveData value so that only the first reader acts on it, which keeps it from being
 * handled again after resubscribing.
 */
package app.core.event

/**
 * A value that is handled once.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    /**
     * The first call returns the content and marks it handled; every later call returns null.
     */
    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
