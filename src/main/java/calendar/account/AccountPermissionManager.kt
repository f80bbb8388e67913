package calendar.account

import app.events.reminders.AvailabilityResult
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.services.calendar.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class AccountPermissionManager(val googleAccountManager: GoogleAccountManager) {
    val accountState = MutableStateFlow(false)

    /** Request code of the prompt that grants calendar access. */
    val requestCodeAuthorization = 1001

    /** Request code of the account picker. */
    val requestCodeGoogleAccountDialog = 1002

    fun resetPermissionsState() {
        accountState.value = false
    }

    // Probes the account by listing its events; a recoverable auth error carries the intent that asks for access.
    suspend fun isAccountAvailable(accountName: String): AvailabilityResult = withContext(Dispatchers.IO) {
        // Cleared before every probe, so observers of accountState see false while the check runs.
        accountState.value = false
        try {
            val googleCredential = googleAccountManager.createCredential().setSelectedAccountName(accountName)
            Calendar.Builder(googleAccountManager.transport,
                googleAccountManager.jsonFactory, googleCredential)
                    .setApplicationName("Callback it").build().events().list(accountName).execute()
            accountState.value = true
            AvailabilityResult(true, null)
        } catch (e: UserRecoverableAuthIOException) {
            Timber.w("No permissions for GoogleAccount name: $accountName")
            // The caller must launch this intent so the user can grant access.
            AvailabilityResult(false, e.intent)
        }
    }
}
