/*
 * Tests the reminder screen EventFragment reached from the main activity. openNew taps add on the
 * events list; openStored stores one reminder, opens it from the list and waits until its name is
 * bound. Each test then edits fields through binding, clicks buttons and checks the navigation
 * back stack, the repository, started activities and shown dialogs. The activity field is set by
 * whichever open helper ran last, and denyContacts reads it, so it must follow an open call.
 * Contacts is a fake content provider that answers every query with one contact row.
 */
package ru.calredex.feature_events_impl.event

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cherepanovky.callbackit.CallBackItMainActivity
import com.cherepanovky.callbackit.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import ru.calredex.feature_events_impl.dialog.delete.DialogDeleteReminderFragment
import ru.calredex.feature_events_impl.events.EventsFragment
import testing.AppDriver
import testing.AppDriver.holders
import testing.AppDriver.idle
import testing.AppDriver.launch
import testing.AppDriver.navHost
import testing.AppDriver.store
import testing.AppDriver.top
import testing.AppDriver.waitUntil

@RunWith(RobolectricTestRunner::class)
class EventScreenTest {
    /**
     * lateinit: reading it before openNew or openStored throws.
     */
    private lateinit var activity: CallBackItMainActivity

    private fun openNew(): EventFragment {
        activity = launch()
        top<EventsFragment>(activity).requireView().findViewById<View>(R.id.btnAddEvent).performClick()
        idle()
        return top(activity)
    }

    private fun openStored(): EventFragment {
        store(Event("r1", "+7 900 1", "about the order", "Ann", AppDriver.thisMonth()))
        activity = launch()
        val recycler = top<EventsFragment>(activity).requireView().findViewById<RecyclerView>(R.id.rvEventsFragment)
        waitUntil { holders(recycler).size == 1 }
        holders(recycler)[0].itemView.performClick()
        idle()
        // Fields fill asynchronously from storage, so the screen is returned only once the name is
        // bound.
        return top<EventFragment>(activity).also { screen -> waitUntil { screen.binding.etContactNameEvent.text.toString() == "Ann" } }
    }

    private fun stored() = runBlocking { AppDriver.database.reminderRepository().getReminder("r1") }

    @Test
    fun newReminderIsSavedAndShownInTheList() {
        val screen = openNew()
        screen.binding.etContactNameEvent.setText("Bob")
        screen.binding.etPhoneNumberEvent.setText("+7 900 2")
        screen.binding.etDescriptionEvent.setText("invoice")
        screen.binding.btnSave.performClick()
        // A lambda so each call re-reads the latest fragment after navigation completes.
        val list = { navHost(activity).childFragmentManager.fragments.last() }
        waitUntil { list() is EventsFragment && holders(list().requireView().findViewById(R.id.rvEventsFragment)).size == 1 }
        val row = holders(list().requireView().findViewById(R.id.rvEventsFragment))[0].itemView
        assertEquals("Bob", row.findViewById<TextView>(R.id.tvContactName).text.toString())
        assertEquals("invoice", row.findViewById<TextView>(R.id.tvDescription).text.toString())
    }

    @Test
    fun storedReminderOpensFilledAndSavesInPlace() {
        val screen = openStored()
        assertEquals("+7 900 1", screen.binding.etPhoneNumberEvent.text.toString())
        assertEquals("about the order", screen.binding.etDescriptionEvent.text.toString())
        screen.binding.etDescriptionEvent.setText("about the refund")
        screen.binding.btnSave.performClick()
        waitUntil { stored()?.description == "about the refund" }
        // The range from epoch to 4,000,000,000,000 ms covers any test date; a single id shows the
        // save updated the row and inserted none.
        val all = runBlocking { AppDriver.database.reminderRepository().getRemindersBetweenDates(java.util.Date(0), java.util.Date(4_000_000_000_000)).first() }
        assertEquals(listOf("r1"), all.map { it.id })
    }

    @Test
    fun blankContactNameBlocksSaving() {
        val screen = openNew()
        screen.binding.btnSave.performClick()
        idle()
        assertEquals("Enter the contact's name", screen.binding.tilContactNameEvent.error)
        // The screen stays on top, so a blank name keeps it from navigating.
        assertEquals(screen, top(activity))
    }

    @Test
    fun deleteButtonOpensTheDeleteDialogAndYesReturnsToTheList() {
        val screen = openStored()
        screen.binding.btnDelete.performClick()
        idle()
        // Delete navigates to the dialogDeleteReminder destination and passes the reminder id as
        // its argument.
        val entry = navHost(activity).navController.currentBackStackEntry!!
        assertEquals(R.id.dialogDeleteReminder, entry.destination.id)
        assertEquals("r1", entry.arguments?.getString("reminderId"))
        top<DialogDeleteReminderFragment>(activity).requireView().findViewById<View>(R.id.btnYes).performClick()
        waitUntil { AppDriver.reminder("r1") == null && top<Fragment>(activity) is EventsFragment }
        waitUntil { holders(top<EventsFragment>(activity).requireView().findViewById(R.id.rvEventsFragment)).isEmpty() }
    }

    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * MatrixCursor takes the caller's projection and addRow needs exactly as many values, so a
         * query must ask for two columns, name first and then number; the URI and selection are
         * ignored.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf("Carol", "+7 900 3")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Answers the pending permission request with a denial of READ_CONTACTS by returning the
     * platform's request-permission result extras.
     */
    private fun denyContacts() {
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.action)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.READ_CONTACTS))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        idle()
    }

    @Test
    fun pickContactAsksForAccessThenFillsNameAndNumber() {
        // Opening a new reminder already asks for contacts access, which is denied here before any
        // tap.
        val first = openNew()
        denyContacts()
        // The first tap asks; only after a denial does it offer the app's settings.
        first.binding.btnPickContact.performClick()
        denyContacts()
        first.binding.btnPickContact.performClick()
        // After a second denial the next tap opens the app-settings prompt activity instead of
        // asking again.
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = openNew()
        // The fake provider is registered under the contacts authority, so the picked data URI
        // resolves to its single row.
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        screen.binding.btnPickContact.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals("vnd.android.cursor.dir/phone_v2", pick.type)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        idle()

        assertEquals("Carol", screen.binding.etContactNameEvent.text.toString())
        assertEquals("+7 900 3", screen.binding.etPhoneNumberEvent.text.toString())
    }

    @Test
    fun whatsAppNeedsANumberOffersTheStoreOrOpensAChat() {
        val screen = openNew()
        screen.binding.btnWhatsApp.performClick()
        // Without a number the button only shows an error.
        assertEquals("Enter a phone number", screen.binding.tilPhoneNumberEvent.error)

        screen.binding.etPhoneNumberEvent.setText("+7 900 4")
        screen.binding.btnWhatsApp.performClick()
        idle()
        val action = activity.window.decorView.findViewById<TextView>(R.id.snackbar_action)
        // With no chat app installed a snackbar offers Install.
        assertEquals("Install", action.text.toString())
        // With no store app the click opens nothing.
        shadowOf(activity).clearNextStartedActivities()
        // checkActivities(true) makes Robolectric start only activities that resolve; none handles
        // the store link, so nothing starts.
        shadowOf(AppDriver.app).checkActivities(true)
        action.performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        shadowOf(AppDriver.app).checkActivities(false)
        screen.binding.btnWhatsApp.performClick()
        idle()
        activity.window.decorView.findViewById<TextView>(R.id.snackbar_action).performClick()
        // With the check off, the started intent is recorded and points at the chat app's store
        // page.
        assertEquals("market://details?id=com.whatsapp", shadowOf(activity).nextStartedActivity.data.toString())

        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
        })
        screen.binding.btnWhatsApp.performClick()
        // Once the package is installed, the started intent wraps the chat intent in EXTRA_INTENT:
        // SENDTO on an smsto: URI with the package set.
        val chat = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, chat.action)
        assertEquals("smsto:+7 900 4", chat.data.toString())
        assertEquals("com.whatsapp", chat.`package`)
    }

    @Test
    fun dialAndDateAndTimePickers() {
        val screen = openStored()
        screen.binding.btnDial.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+7 900 1", dial.data.toString())

        val stored = java.util.Calendar.getInstance().apply { time = stored()!!.dateTimeEvent }
        screen.binding.etDateEvent.performClick()
        val datePicker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar fields 1 and 2 are YEAR and MONTH; the picker opens on the stored year and
        // month and on day 3.
        assertEquals(listOf(stored.get(1), stored.get(2), 3), datePicker.datePicker.run { listOf(year, month, dayOfMonth) })
        // DatePicker months are zero-based, so 4 is May; the field text is parsed and reformatted
        // to compare day, month and year only.
        datePicker.updateDate(2031, 4, 17)
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("17 05 2031", java.text.SimpleDateFormat("dd MM yyyy").format(java.text.SimpleDateFormat("EEE, dd MMM yyyy").parse(screen.binding.etDateEvent.text.toString())!!))

        screen.binding.etTimeEvent.performClick()
        val timePicker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The time picker opens at 10:30 and the chosen time is shown as 24-hour HH:mm.
        assertEquals(listOf(10, 30), shadowOf(timePicker).run { listOf(hourOfDay, minute) })
        timePicker.updateTime(18, 45)
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("18:45", screen.binding.etTimeEvent.text.toString())
    }
}
