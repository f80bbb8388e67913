/*
 * A sign-in click calls chooseAccount, and the name picked there comes back through
 * onGoogleAccountSelected. A coroutine asks accountPermissionManager whether that account is
 * available. If it is, the name is stored and accountAdded fires; otherwise the manager's intent,
 * if any, is posted for the view to launch. Exceptions become failure events, and loading brackets
 * the whole check.
 */
package ru.calredex.feature_google_calendar_impl.addaccount

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.core.BaseViewModel
import app.core.event.Event
import calendar.account.AccountPermissionManager
import com.google.firebase.analytics.FirebaseAnalytics
import factory.ErrorHandler
import factory.Failure
import kotlinx.coroutines.launch
import preferences.SharedPreferencesApi

/**
 * Adds the Google account whose calendar the app syncs: the picked account is checked, and once
 * its calendar can be read it is stored.
 */
class AddGoogleAccountViewModel(
    private val accountPermissionManager: AccountPermissionManager,
    private val preferences: SharedPreferencesApi,
    private val errorHandler: ErrorHandler,
    val firebaseAnalytics: FirebaseAnalytics,
    private val chooseAccount: () -> Unit
) : BaseViewModel() {
    val requestPermission = MutableLiveData<Intent>()
    val accountAdded = MutableLiveData<Boolean>()
    /**
     * True at creation when an account name is already stored; nothing here updates it later.
     */
    val message = MutableLiveData(preferences.getAccountName() != null)
    val loading = MutableLiveData(false)
    val failure = MutableLiveData<Event<Failure>>()
    /**
     * Set before the check starts, so it holds the last picked name even when the check fails or
     * asks for permission.
     */
    var accountName: String? = null
        private set

    fun onSignInClicked() = chooseAccount()

    fun onGoogleAccountSelected(name: String) {
        accountName = name
        launch {
            loading.value = true
            try {
                val result = accountPermissionManager.isAccountAvailable(name)
                if (result.available) {
                    onAccountSelected(name)
                    accountAdded.value = true
                } else {
                    // An unavailable result without an intent posts nothing, so the only visible
                    // change is loading turning false.
                    result.intent?.let { requestPermission.value = it }
                }
            } catch (e: Exception) {
                failure.value = Event(errorHandler.getFailure(e))
            }
            loading.value = false
        }
    }

    /**
     * Also accepts null, which clears the stored account. refresh is called right after the write,
     * as logOut in SettingsViewModel does.
     */
    fun onAccountSelected(name: String?) {
        preferences.setAccountName(name)
        preferences.refresh()
    }
}
