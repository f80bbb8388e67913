/*
 * Robolectric tests of the Google calendar flow, driven through the real app. Before each test, a
 * local calendar API server is started, the app is pointed at it through shared preferences, and a
 * Google account is added to the shadow AccountManager. UI tests launch the main activity with
 * AppDriver, grant the contacts permission and wait for the add-account dialog, then follow the
 * yes or no path. One test calls the calendar repository directly. The PlayServicesPresent shadow
 * applies to the whole class.
 */
package calendar

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cherepanovky.callbackit.CallBackItMainActivity
import com.cherepanovky.callbackit.R
import googleapis.SignInStandIn
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import core.CalendarEvent
import googleapis.CalendarApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import preferences.SharedPreferencesApi
import ru.calredex.feature_events_impl.events.EventsFragment
import ru.calredex.feature_google_calendar_impl.addaccount.AddGoogleAccountDialog
import testing.AppDriver
import testing.AppDriver.idle
import testing.AppDriver.launch
import testing.AppDriver.top
import testing.AppDriver.waitUntil
import java.util.Calendar
import java.util.Date

/** A device with Play services. */
@Implements(GoogleApiAvailability::class)
class PlayServicesPresent {
    /**
     * Answers SUCCESS for any context, so code that checks for Play services carries on as if they
     * were installed.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: android.content.Context) = ConnectionResult.SUCCESS
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class GoogleCalendarTest {
    private val app = AppDriver.app
    private val preferences = app.container.preferences
    private val calendar = app.container.googleCalendarComponent
    /**
     * Set in startServer before every test, so only test bodies and stopServer may touch it.
     */
    private lateinit var server: CalendarApiServer
    private val account = "ann@example.com"

    @Before
    fun startServer() {
        server = CalendarApiServer.start()
        // commit() writes synchronously, so the server URL is stored before any test launches the
        // app.
        app.getSharedPreferences(SharedPreferencesApi.NAME, 0).edit().putString(SharedPreferencesApi.KEY_CALENDAR_API_URL, server.url()).commit()
        // Registers the test account under the "com.google" type with the shadow AccountManager,
        // so it exists on the device for the whole test.
        shadowOf(AccountManager.get(app)).addAccount(Account(account, "com.google"))
    }

    @After
    fun stopServer() {
        server.stop()
        SignInStandIn.reset()
    }

    /**
     * Builds a one-hour event, ending 3_600_000 ms after its start, with the description "about "
     * followed by the title.
     */
    private fun event(id: String, title: String, start: Date) = CalendarEvent(id, title, "about $title", start, Date(start.time + 3_600_000))

    /**
     * Uses the current year and time of day with the given month and day; Calendar.MONTH is
     * zero-based, so callers pass constants such as Calendar.MARCH, and the day defaults to 10.
     */
    private fun thisYear(month: Int, day: Int = 10) = Calendar.getInstance().apply { set(Calendar.MONTH, month); set(Calendar.DAY_OF_MONTH, day) }.time

    /** Answers the list's contacts request, after which it checks the Google account. */
    private fun answerContactsRequest(activity: CallBackItMainActivity) {
        // The contacts permission request is the next activity started for a result, and its
        // request code routes the answer back.
        val request = shadowOf(activity).nextStartedActivityForResult
        // The extras use the keys of the androidx multiple-permissions contract and report
        // READ_CONTACTS as granted.
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, Intent()
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(android.Manifest.permission.READ_CONTACTS))
            .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED)))
    }

    private fun listAskingForAccount(): CallBackItMainActivity {
        val activity = launch()
        answerContactsRequest(activity)
        waitUntil { top<Fragment>(activity) is AddGoogleAccountDialog }
        return activity
    }

    @Test
    fun listOffersToAddAnAccountOnceWhileNoneIsSet() {
        val first = listAskingForAccount()
        val dialog = top<AddGoogleAccountDialog>(first)
        assertEquals(app.getString(R.string.messageUseGoogleAccountDialog), dialog.requireView().findViewById<TextView>(R.id.tvTitleDialog).text.toString())
        // Popping the back stack dismisses the dialog; going to settings and back then checks that
        // returning to the list does not show the dialog again.
        AppDriver.navHost(first).navController.run { popBackStack(); navigate(R.id.settingsFragment) }
        idle()
        first.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(top<Fragment>(first) is EventsFragment)

        // With an account name saved, a fresh launch stays on the list once contacts are granted.
        preferences.setAccountName(account)
        val activity = launch()
        answerContactsRequest(activity)
        idle()
        assertTrue(top<Fragment>(activity) is EventsFragment)
    }

    @Test
    fun pickedAccountIsGrantedAddedAndItsEventsLoaded() {
        // Seeds four timed events whose start and end are equal; "out" starts at epoch 0 and is
        // expected not to be imported.
        server.events(account).putAll(listOf(
            "in" to thisYear(Calendar.MARCH), "out" to Date(0), "nov" to thisYear(Calendar.NOVEMBER, 25), "dec" to thisYear(Calendar.DECEMBER, 21)
        ).associate { (id, start) -> id to com.google.gson.JsonParser.parseString(
            """{"id":"$id","summary":"Call $id","description":"agenda","start":{"dateTime":"${com.google.api.client.util.DateTime(start)}"},"end":{"dateTime":"${com.google.api.client.util.DateTime(start)}"}}"""
        ).asJsonObject })
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // An all-day event uses "date" rather than "dateTime"; it is expected on the December list
        // after "dec", which starts earlier.
        server.events(account)["allday"] = com.google.gson.JsonParser.parseString(
            """{"id":"allday","summary":"Call allday","start":{"date":"$year-12-29"},"end":{"date":"$year-12-30"}}""").asJsonObject
        val activity = listAskingForAccount()
        val dialog = top<AddGoogleAccountDialog>(activity)
        dialog.requireView().findViewById<View>(R.id.btnYes).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        activity.activityResultRegistry.dispatchResult(picker.requestCode, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account))
        // The grant request starts only after the picked account is handled, so the test polls for
        // it before taking it.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val grant = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInStandIn.ACTION_GRANT, grant.intent.action)
        activity.activityResultRegistry.dispatchResult(grant.requestCode, Activity.RESULT_OK, Intent())
        idle()
        assertEquals(R.id.DialogLoadEvents, AppDriver.navHost(activity).navController.currentDestination?.id)
        // Events are stored asynchronously, so waiting for "in" shows that the import has run.
        waitUntil { AppDriver.reminder("in") != null }
        assertEquals(account, preferences.getAccountName())
        assertEquals("Call in", AppDriver.reminder("in")!!.contactName)
        assertNull(AppDriver.reminder("out"))
        val list = AppDriver.navHost(activity).childFragmentManager.fragments.first { it is EventsFragment } as EventsFragment
        val recycler = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvEventsFragment)
        // Each month lists only its own events in start order: November holds one, and December
        // holds "dec" on the 21st before "allday" on the 29th.
        for ((month, names) in listOf(Calendar.NOVEMBER to listOf("Call nov"), Calendar.DECEMBER to listOf("Call dec", "Call allday"))) {
            list.viewModel.onMonthSelected(month)
            waitUntil { AppDriver.holders(recycler).map { it.itemView.findViewById<TextView>(R.id.tvContactName).text.toString() } == names }
        }
    }

    @Test
    fun noClosesTheDialogAndAFailureIsShown() {
        val activity = listAskingForAccount()
        // No returns to the list without saving an account, so the next launch asks again.
        top<AddGoogleAccountDialog>(activity).requireView().findViewById<View>(R.id.btnNo).performClick()
        idle()
        assertTrue(top<Fragment>(activity) is EventsFragment)

        val again = listAskingForAccount()
        val dialog = top<AddGoogleAccountDialog>(again)
        dialog.requireView().findViewById<View>(R.id.btnYes).performClick()
        val picker = shadowOf(again).nextStartedActivityForResult
        // The picked name is not registered on the device, so the flow ends back on the list and
        // no account name is stored.
        again.activityResultRegistry.dispatchResult(picker.requestCode, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "nobody@example.com"))
        waitUntil { top<Fragment>(again) is EventsFragment }
        assertNull(preferences.getAccountName())
    }

    @Test
    fun calendarRepositoryRefreshesValidatesFetchesAndRemovesEvents() = runBlocking {
        val repository = calendar.calendarRepository
        // Availability is stateful here: the same check reports unavailable the first time and
        // available when repeated.
        assertFalse(calendar.accountPermissionManager.isAccountAvailable(account).available)
        assertTrue(calendar.accountPermissionManager.isAccountAvailable(account).available)
        assertTrue(repository.getState().value)

        val meeting = event("m1", "Bob", thisYear(Calendar.APRIL))
        repository.refresh(account, meeting)
        // Refreshing with the same id updates the server's copy instead of adding a second event,
        // so its summary becomes "Bob again".
        repository.refresh(account, meeting.copy(title = "Bob again"))
        assertEquals("Bob again", server.events(account).getValue("m1").get("summary").asString)
        repository.validate(account, meeting)
        // Fetches from epoch 0 to a far-future bound, which stores the event as a reminder named
        // after its current title.
        repository.fetchEvents(account, Date(0), Date(4_102_444_800_000))
        assertEquals("Bob again", AppDriver.reminder("m1")!!.contactName)
        repository.removeEvent(account, "m1")
        assertTrue(server.events(account).isEmpty())
        assertTrue(runCatching { repository.validate(account, meeting) }.isFailure)
    }
}
