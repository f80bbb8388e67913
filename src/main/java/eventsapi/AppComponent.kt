package eventsapi

/**
 * The key under which the events dialogs' component is registered.
 */
interface AppComponent
