/*
 * Holds the drawer's header text and version name. The header is read from the preferences through
 * the inner HeaderSource, and DrawerEvents reloads those preferences when the drawer opens, so the
 * next header read sees any newly chosen account.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.reminder.api.NotificationChannelManager
import playservices.PlayServicesStatus
import preferences.PreferencesApi
import repository.GoogleAccountRepository

/**
 * The main screen's drawer: its header shows the chosen Google account, refreshed each time the
 * drawer opens.
 */
class MainViewModel(
    val notificationChannelManager: NotificationChannelManager,
    private val preferencesApi: PreferencesApi,
    val playServicesStatus: PlayServicesStatus
) : ViewModel() {
    @JvmField
    val drawerHeader = MutableLiveData<String>()

    @JvmField
    val versionName = MutableLiveData<String>()

    @JvmField
    val headerSource = HeaderSource()

    @JvmField
    val drawerEvents = DrawerEvents()

    inner class HeaderSource {
        // Empty when the preferences do not implement GoogleAccountRepository or no account name
        // is stored.
        fun getHeader(): String = (preferencesApi as? GoogleAccountRepository)?.getAccountName().orEmpty()
    }

    inner class DrawerEvents {
        /** Reads the settings anew, so the header shows the account chosen since. */
        fun onDrawerOpen() = preferencesApi.refresh()
    }
}
