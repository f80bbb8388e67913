package analytics

/**
 * What the analytics connector gives back for a registered listener.
 */
class RegistrationHandle
