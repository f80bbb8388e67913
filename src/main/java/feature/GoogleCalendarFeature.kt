package feature

/**
 * The key under which the Google calendar component is registered.
 */
interface GoogleCalendarFeature
