/*
 * Exercises the settings screen of the main activity under Robolectric, reaching it through the
 * drawer's settings item as a user does. It compares what the views show with the app's stored
 * preferences. open() launches the activity and navigates to settings. reopen() goes back to the
 * list and opens settings again, so the screen is rebuilt and must read its state from storage
 * rather than from views that outlived a click. Values a test wants shown first are written to
 * preferences before open(), and reopen() relies on an earlier open() to set the activity.
 */
package ru.calredex.feature_settings_impl

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cherepanovky.callbackit.CallBackItMainActivity
import com.cherepanovky.callbackit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesApi
import preferences.SharedPreferencesApi.Companion.KEY_INCOMING
import preferences.SharedPreferencesApi.Companion.KEY_LONG_ALARM
import ru.calredex.feature_events_impl.events.EventsFragment
import testing.AppDriver
import testing.AppDriver.idle
import testing.AppDriver.launch
import testing.AppDriver.navHost
import testing.AppDriver.top

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val preferences = AppDriver.app.container.preferences
    /**
     * This is set only by open(); calling reopen() first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: CallBackItMainActivity

    private fun open(): View {
        activity = launch()
        // Selects the drawer item by id, as a tap would. idle() then lets the navigation run
        // before the top fragment is read.
        activity.binding.navigationView.menu.performIdentifierAction(R.id.settingsFragment, 0)
        idle()
        return top<Fragment>(activity).requireView()
    }

    private fun reopen(): View {
        // Back from settings returns to the list, so the second navigation builds a fresh settings
        // fragment.
        activity.onBackPressed()
        idle()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.settingsFragment, 0)
        idle()
        return top<Fragment>(activity).requireView()
    }

    private fun View.switch(id: Int) = findViewById<CompoundButton>(id)

    @Test
    fun switchesShowAndStoreTheirValuesAndGateTheirFields() {
        // With incoming calls off, the missed-call switch is disabled. With the long alarm off,
        // the duration field is disabled too.
        preferences.setFlag(KEY_INCOMING, false)
        var screen = open()
        assertFalse(screen.switch(R.id.swIncoming).isChecked)
        assertFalse(screen.switch(R.id.swIncomingMissed).isEnabled)
        assertFalse(screen.findViewById<View>(R.id.etDurationAlarm).isEnabled)

        // Each click toggles one switch. swIncoming comes first, so the incoming flag is already
        // on when swIncomingMissed is clicked.
        listOf(R.id.swIncoming, R.id.swOutgoing, R.id.swIncomingMissed, R.id.swWhatsApp, R.id.swLongAlarm).forEach {
            screen.switch(it).performClick()
            idle()
        }
        // One toggle each gives true for incoming (set false above) and for the long alarm (read
        // with default false). It gives false for outgoing, missed and WhatsApp, which therefore
        // read true before any click.
        assertEquals(listOf(true, false, false, false, true),
            listOf(KEY_INCOMING, SharedPreferencesApi.KEY_OUTGOING, SharedPreferencesApi.KEY_MISSED_INCOMING, SharedPreferencesApi.KEY_WHATSAPP)
                .map { preferences.getFlag(it) } + preferences.getFlag(KEY_LONG_ALARM, false))
        // Rebuilding the screen shows that the switch states come back from storage.
        screen = reopen()
        assertEquals(listOf(true, false, false, false, true),
            listOf(R.id.swIncoming, R.id.swOutgoing, R.id.swIncomingMissed, R.id.swWhatsApp, R.id.swLongAlarm).map { screen.switch(it).isChecked })
        assertTrue(screen.switch(R.id.swIncomingMissed).isEnabled)
        // With incoming on, the missed-call switch is enabled; with the long alarm on, all three
        // alarm number fields are enabled.
        assertTrue(listOf(R.id.etDurationAlarm, R.id.etDurationDelayAlarm, R.id.etRepeatTimesAlarm).all { screen.findViewById<View>(it).isEnabled })
    }

    @Test
    fun typedNumbersAreStoredAndEmptyFieldsStoreNothing() {
        val screen = open()
        // The repeat-times field shows 3 before anything is typed, matching the value that is
        // still stored further down.
        assertEquals("3", screen.findViewById<EditText>(R.id.etRepeatTimesAlarm).text.toString())
        // Text that is no Int is skipped, and the fields go on storing what follows.
        listOf(R.id.etDurationAlarm, R.id.etDurationDelayAlarm, R.id.etRepeatTimesAlarm).forEach {
            // "-" is not a number, and 3000000000 lies above Int.MAX_VALUE (2147483647), so
            // neither can be stored.
            screen.findViewById<EditText>(it).setText("-")
            screen.findViewById<EditText>(it).setText("3000000000")
        }
        idle()
        screen.findViewById<EditText>(R.id.etDurationAlarm).setText("7")
        screen.findViewById<EditText>(R.id.etDurationDelayAlarm).setText("4")
        // An empty field must leave repeat times at 3 rather than storing zero or failing.
        screen.findViewById<EditText>(R.id.etRepeatTimesAlarm).setText("")
        // The values are polled for because they may reach storage after setText returns.
        AppDriver.waitUntil { preferences.getDuration() == 7 && preferences.getRepeatIntervalMinutes() == 4 }
        assertEquals(3, preferences.getRepeatTimes())
        // A valid value typed after the empty one is still stored.
        screen.findViewById<EditText>(R.id.etRepeatTimesAlarm).setText("5")
        AppDriver.waitUntil { preferences.getRepeatTimes() == 5 }
    }

    @Test
    fun soundRowPicksTheLongAlarmSoundAndShowsASilentChannel() {
        // With the long alarm on, the sound row works on the alarm's own sound, kept as a stored
        // URI.
        preferences.setFlag(KEY_LONG_ALARM, true)
        // Contacts access is held, so the list asks for nothing that would take the picker's result.
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        // A stored sound that no longer resolves leaves the label empty.
        preferences.setSoundUri("content://media/internal/audio/media/999")
        val screen = open()
        assertEquals("", activity.findViewById<TextView>(R.id.tvCurrentRingtone).text.toString())
        screen.findViewById<View>(R.id.clSound).performClick()
        idle()
        // The click must start the system ringtone picker for a result.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        // The picker receives the stored URI as the existing ringtone, so the current choice comes
        // preselected.
        assertEquals(Uri.parse(preferences.getSoundUri()), picker.intent.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI))
        val picked = Uri.parse("content://media/internal/audio/media/12")
        // Registers the picked URI with Robolectric's media player as one second long and ready at
        // once, so that opening it in a MediaPlayer succeeds.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
            org.robolectric.shadows.util.DataSource.toDataSource(AppDriver.app, picked), org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1_000, 0))
        // Hands back the picked URI as the picker would after the user confirms.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked))
        idle()
        assertEquals(picked.toString(), preferences.getSoundUri())
        assertTrue(activity.findViewById<TextView>(R.id.tvCurrentRingtone).text.isNotEmpty())

        // With the long alarm off, the row describes the notification channel's sound rather than
        // the stored alarm URI.
        preferences.setFlag(KEY_LONG_ALARM, false)
        val manager = AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is expected to exist after launch; if it did not, getNotificationChannel
        // would give null and setSound would throw.
        val channelId = AppDriver.app.getString(R.string.channel_id)
        // The user turned the channel's sound off in the system settings.
        manager.getNotificationChannel(channelId).setSound(null, null)
        assertEquals("Silent", reopen().findViewById<TextView>(R.id.tvCurrentRingtone).text.toString())
    }

    @Test
    fun googleAccountRowShowsTheAccountOpensItsDialogAndLogsOut() {
        // With no account stored, the row shows a sign-in prompt.
        assertEquals("Sign in to Google to sync the calendar", open().findViewById<TextView>(R.id.tvSetGoogleAccount).text.toString())
        preferences.setAccountName("ann@example.com")
        var screen = reopen()
        assertEquals("ann@example.com", screen.findViewById<TextView>(R.id.tvSetGoogleAccount).text.toString())
        // Logging out must hide the button and clear the stored account name.
        screen.findViewById<View>(R.id.btnLogOut).performClick()
        idle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnLogOut).visibility)
        assertEquals(null, preferences.getAccountName())

        // Tapping the account row opens the add-account dialog destination.
        screen.findViewById<View>(R.id.tvSetGoogleAccount).performClick()
        idle()
        assertEquals(R.id.addGoogleAccountDialog, navHost(activity).navController.currentDestination?.id)
    }

    @Test
    fun backLeavesTheScreen() {
        // The screen's back button must lead back to the list, the EventsFragment.
        open().findViewById<View>(R.id.btnBack).performClick()
        idle()
        assertTrue(top<Fragment>(activity) is EventsFragment)
    }
}
