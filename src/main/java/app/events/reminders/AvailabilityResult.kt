package app.events.reminders

import android.content.Intent

/**
 * Whether the account's calendar can be read; when not, the intent that asks the user for access.
 */
class AvailabilityResult(val available: Boolean, val intent: Intent?)
