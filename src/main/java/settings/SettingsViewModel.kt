/*
 * Mirrors stored settings into LiveData for the settings screen and writes changes back. onResume
 * reloads every value from preferences, the notification channel and Play services availability,
 * so changes made elsewhere appear on return. The switch setters go through setFlag, which writes
 * only when the value differs from what is shown. Number fields arrive as text flows collected in
 * coroutines. onRingtoneClick hands the view the stored sound and channel id, and setRingtone
 * stores the sound that comes back.
 */
package settings

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.core.BaseViewModel
import app.core.event.Event
import app.reminder.api.NotificationChannelManager
import factory.Failure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.Navigator
import preferences.SharedPreferencesApi
import preferences.SharedPreferencesApi.Companion.KEY_INCOMING
import preferences.SharedPreferencesApi.Companion.KEY_LONG_ALARM
import preferences.SharedPreferencesApi.Companion.KEY_MISSED_INCOMING
import preferences.SharedPreferencesApi.Companion.KEY_OUTGOING
import preferences.SharedPreferencesApi.Companion.KEY_WHATSAPP
import services.PlayServicesAvailability
import settings.alarm.SetDurationAlarmAction
import settings.alarm.SetRepeatTimesAlarmAction

/**
 * The settings screen: each switch and number is stored as it changes and shown again from the
 * store. Missed incoming calls can be chosen only while incoming calls are on.
 */
class SettingsViewModel(
    val preferences: SharedPreferencesApi,
    private val channels: NotificationChannelManager,
    private val playServices: PlayServicesAvailability,
    private val navigator: Navigator
) : BaseViewModel() {
    val googleAccount = MutableLiveData<String>()
    val logoutVisible = MutableLiveData<Boolean>()
    val accountVisible = MutableLiveData<Boolean>()
    val incomingEnabled = MutableLiveData<Boolean>()
    val outgoingEnabled = MutableLiveData<Boolean>()
    val incomingMissedEnabled = MutableLiveData<Boolean>()
    val incomingMissedAvailable = MutableLiveData<Boolean>()
    val whatsAppEnabled = MutableLiveData<Boolean>()
    val longAlarmEnabled = MutableLiveData<Boolean>()
    val ringtoneUri = MutableLiveData<Uri>()
    val ringtoneSilent = MutableLiveData<Boolean>()
    val durationAlarm = MutableLiveData<Int>()
    val durationDelayAlarm = MutableLiveData<Int>()
    val repeatTimesAlarm = MutableLiveData<Int>()
    val ringtoneChooserEvent = MutableLiveData<Event<Pair<String, String>>>()
    val failure = MutableLiveData<Event<Failure>>()

    fun onResume() {
        // A missing account becomes empty, which hides log-out and shows an empty name.
        val account = preferences.getAccountName().orEmpty()
        googleAccount.value = account
        logoutVisible.value = account.isNotEmpty()
        // The account controls depend only on Play services being available, not on whether an
        // account is set.
        accountVisible.value = playServices.isAvailable()
        incomingEnabled.value = preferences.getFlag(KEY_INCOMING)
        outgoingEnabled.value = preferences.getFlag(KEY_OUTGOING)
        incomingMissedEnabled.value = preferences.getFlag(KEY_MISSED_INCOMING)
        // Mirrors the stored incoming flag; setIncomingEnabled keeps it in step afterwards.
        incomingMissedAvailable.value = preferences.getFlag(KEY_INCOMING)
        whatsAppEnabled.value = preferences.getFlag(KEY_WHATSAPP)
        // Read through isAlarmRunning, the same call that picks the sound source below.
        longAlarmEnabled.value = preferences.isAlarmRunning()
        // The long alarm plays the stored sound; notifications play their channel's, none if silent.
        val channel = channels.getChannel()
        // For example, with the long alarm off and a channel whose sound is null, sound is null
        // and ringtoneSilent becomes true.
        val sound = when {
            preferences.isAlarmRunning() -> Uri.parse(preferences.getSoundUri())
            channel != null -> channel.sound
            else -> channels.getSoundUri()
        }
        ringtoneSilent.value = sound == null
        // When sound is null, ringtoneUri keeps whatever it held before, and only ringtoneSilent
        // changes.
        sound?.let { ringtoneUri.value = it }
        durationAlarm.value = preferences.getDuration()
        durationDelayAlarm.value = preferences.getRepeatIntervalMinutes()
        repeatTimesAlarm.value = preferences.getRepeatTimes()
    }

    fun onGoogleAccountClick() = navigator.openGoogleAccount()

    /**
     * Clears the stored account and updates the LiveData directly instead of reloading;
     * accountVisible is left as it is.
     */
    fun logOut() {
        preferences.setAccountName(null)
        preferences.refresh()
        googleAccount.value = ""
        logoutVisible.value = false
    }

    fun setIncomingEnabled(enabled: Boolean) {
        setFlag(KEY_INCOMING, enabled, incomingEnabled)
        // Set even when setFlag returned early on an unchanged value, so missed-call availability
        // always follows the incoming switch.
        incomingMissedAvailable.value = enabled
    }

    fun setOutgoingEnabled(enabled: Boolean) = setFlag(KEY_OUTGOING, enabled, outgoingEnabled)

    fun setIncomingMissedEnabled(enabled: Boolean) = setFlag(KEY_MISSED_INCOMING, enabled, incomingMissedEnabled)

    fun setWhatsAppEnabled(enabled: Boolean) = setFlag(KEY_WHATSAPP, enabled, whatsAppEnabled)

    fun setLongAlarmEnabled(enabled: Boolean) = setFlag(KEY_LONG_ALARM, enabled, longAlarmEnabled)

    fun onRingtoneClick() {
        // The pair carries the stored sound Uri string first and the notification channel id
        // second.
        ringtoneChooserEvent.value = Event(preferences.getSoundUri() to channels.getChannelId())
    }

    /** The long alarm's picked sound. */
    fun setRingtone(uri: Uri) {
        // Stores the Uri as a string and clears silence. Later resumes read this stored value only
        // while isAlarmRunning is true.
        preferences.setSoundUri(uri.toString())
        ringtoneSilent.value = false
        ringtoneUri.value = uri
    }

    fun setDurationAlarm(changes: Flow<CharSequence>) {
        launch { SetDurationAlarmAction(changes.map { it.toString() }, this@SettingsViewModel)() }
    }

    fun setDurationDelayAlarm(changes: Flow<CharSequence>) {
        launch {
            // Text that is not a whole number, such as "12a", maps to null and is skipped. "15"
            // writes 15 unless 15 is already stored. durationDelayAlarm is not updated here.
            changes.map { it.toString().toIntOrNull() }.collect { value ->
                if (value != null && preferences.getRepeatIntervalMinutes() != value) {
                    preferences.setRepeatIntervalMinutes(value)
                }
            }
        }
    }

    fun setRepeatTimesAlarm(changes: Flow<CharSequence>) {
        launch { SetRepeatTimesAlarmAction(changes.map { it.toString() }, this@SettingsViewModel)() }
    }

    private fun setFlag(key: String, value: Boolean, liveData: MutableLiveData<Boolean>) {
        // A null LiveData value, as before onResume, never equals a Boolean, so the first call
        // always writes. After that, setting a switch to the value already shown writes nothing.
        if (liveData.value == value) return
        preferences.setFlag(key, value)
        liveData.value = value
    }
}
