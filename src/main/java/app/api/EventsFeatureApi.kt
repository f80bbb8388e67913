package app.api

/**
 * The key under which the reminder list's component is registered.
 */
interface EventsFeatureApi
