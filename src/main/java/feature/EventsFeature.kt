package feature

/**
 * The key under which the reschedule dialog's component is registered.
 */
interface EventsFeature
