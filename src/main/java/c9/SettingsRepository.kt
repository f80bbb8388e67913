package c9

/**
 * The settings the event screen is given.
 */
interface SettingsRepository
