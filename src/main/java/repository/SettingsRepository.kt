package repository

/**
 * The settings the event screen is given.
 */
interface SettingsRepository
