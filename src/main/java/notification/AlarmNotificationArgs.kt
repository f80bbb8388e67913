/*
 * Carries the extras that AlarmNotifier writes into notification intents and reads them back from
 * a Bundle, using the same key constants on both sides.
 */
package notification

import android.os.Bundle

class AlarmNotificationArgs (
    val phoneNumber: String?,
    val reminderId: String?,
    val notificationId: Int?,
    val description: String?,
    val contactName: String?,
    val alarmed: Boolean
) {

    companion object AlarmNotificationArgsFactory {
        const val PHONE_NUMBER = "phoneNumber"
        const val REMINDER_ID = "reminderId"
        const val NOTIFICATION_ID_KEY = "notification_id"
        /**
         * Fallback notification id, also used by AlarmNotifier's request code when neither a
         * reminder id nor a phone number is known.
         */
        const val NOTIFICATION_ID_VALUE = 3827
        const val DESCRIPTION_KEY = "description"
        const val CONTACT_NAME_KEY = "contactName"
        const val ALARMED_KEY = "alarmed"
        /**
         * With a null bundle the strings are null, notificationId is 3827 and alarmed is false.
         * With a non-null bundle that lacks a key, Bundle.getInt returns 0 and getBoolean returns
         * false, so the 3827 fallback never applies there.
         */
        fun fromBundle(bundle: Bundle?): AlarmNotificationArgs {
            return AlarmNotificationArgs(
                phoneNumber = bundle?.getString(PHONE_NUMBER),
                reminderId = bundle?.getString(REMINDER_ID),
                notificationId = bundle?.getInt(NOTIFICATION_ID_KEY) ?: NOTIFICATION_ID_VALUE,
                description = bundle?.getString(DESCRIPTION_KEY),
                contactName = bundle?.getString(CONTACT_NAME_KEY),
                alarmed = bundle?.getBoolean(ALARMED_KEY) ?: false
            )
        }
    }
}
