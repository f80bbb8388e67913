package preferences

import android.content.Context
import c9.SettingsRepository
import repository.GoogleAccountRepository

/**
 * The app's settings, kept in SharedPreferences. Sync counts as enabled while a Google account is
 * chosen; isEnabled answers from the value read at the last refresh.
 */
class SharedPreferencesApi(context: Context) : PreferencesApi, GoogleAccountRepository, SettingsRepository {
    private val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    private var syncEnabled = getAccountName() != null

    override fun isEnabled() = syncEnabled

    override fun refresh() {
        syncEnabled = getAccountName() != null
    }

    override fun getAccountName(): String? = preferences.getString(KEY_ACCOUNT_NAME, null)

    companion object {
        const val NAME = "callbackit_preferences"
        const val KEY_ACCOUNT_NAME = "google_account_name"
    }
}
