/*
 * Drives the delete-reminder and reschedule dialogs through their real views.
 * deleteDialogFromSwipe stores one reminder, launches the app, waits for the list row and calls
 * the private swipe callback to open the delete dialog. openReschedule starts NotificationActivity
 * with the reschedule action for a stored reminder. Outcomes are read from the "result" value left
 * on the list's back-stack entry, from the reminder and reschedule repositories, and from the
 * rendered rows of the reschedule list, with waitUntil around every check that depends on
 * asynchronous saving or loading.
 */
package ru.calredex.feature_events_impl.dialog

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.events.reminders.SwipeCallback
import com.cherepanovky.callbackit.R
import com.cherepanovky.callbackit.notifications.NotificationActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.calredex.feature_events_impl.dialog.delete.DialogDeleteReminderFragment
import ru.calredex.feature_events_impl.dialog.reschedule.DialogRescheduleFragment
import ru.calredex.feature_events_impl.events.EventsFragment
import testing.AppDriver
import testing.AppDriver.holders
import testing.AppDriver.launch
import testing.AppDriver.store
import testing.AppDriver.top
import testing.AppDriver.waitUntil
import ui.CreateRescheduleView

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private fun deleteDialogFromSwipe(): Pair<EventsFragment, DialogDeleteReminderFragment> {
        store(Event("r1", "+7 900 1", "", "Ann", AppDriver.thisMonth()))
        val activity = launch()
        val list = top<EventsFragment>(activity)
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.rvEventsFragment)
        waitUntil { holders(recycler).size == 1 }
        // swipeCallback is private, so it is read by reflection; a right swipe on the only row
        // leaves the delete dialog on top.
        val swipe = EventsFragment::class.java.getDeclaredField("swipeCallback").apply { isAccessible = true }.get(list) as SwipeCallback
        swipe.onSwiped(holders(recycler)[0], ItemTouchHelper.RIGHT)
        AppDriver.idle()
        return list to top(activity)
    }

    /**
     * The dialog reports back through the list's saved state: true after deleting, false after No,
     * and null when nothing was set.
     */
    private fun result(list: EventsFragment) =
        list.findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("result")

    private fun EventsFragment.findNavController() = androidx.navigation.fragment.NavHostFragment.findNavController(this)

    @Test
    fun yesDeletesTheReminderAndReportsBack() {
        val (list, dialog) = deleteDialogFromSwipe()
        dialog.requireView().findViewById<View>(R.id.btnYes).performClick()
        waitUntil { AppDriver.reminder("r1") == null && result(list) == true }
        // Either the dialog is being removed or it is no longer showing; a missing view or
        // progress bar counts as GONE.
        assertTrue(dialog.isRemoving || dialog.dialog?.isShowing != true)
        assertEquals(View.GONE, dialog.view?.findViewById<View>(R.id.pbDeleteEvent)?.visibility ?: View.GONE)
    }

    @Test
    fun noClosesWithoutDeleting() {
        val (list, dialog) = deleteDialogFromSwipe()
        dialog.requireView().findViewById<View>(R.id.btnNo).performClick()
        AppDriver.idle()
        // No still reports false, and the reminder stays stored with the list resumed.
        assertEquals(false, result(list))
        assertNotNull(AppDriver.reminder("r1"))
        assertTrue(list.isResumed)
    }

    private fun openReschedule(): Pair<NotificationActivity, DialogRescheduleFragment> {
        store(Event("r2", "+7 900 2", "call back", "Bob", AppDriver.thisMonth()))
        // The action string comes from resources and the reminderId extra names the reminder to
        // reschedule.
        val intent = Intent(AppDriver.app.getString(R.string.action_reschedule))
            .setClass(AppDriver.app, NotificationActivity::class.java)
            .putExtra("reminderId", "r2")
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        return activity to top(activity)
    }

    private fun rows(dialog: DialogRescheduleFragment) = holders(dialog.requireView().findViewById(R.id.rvReschedule))

    /**
     * Drops the CreateRescheduleView row, the create form at the end of the list, leaving only
     * option labels.
     */
    private fun optionTexts(dialog: DialogRescheduleFragment) =
        rows(dialog).filter { it !is CreateRescheduleView }.map { it.itemView.findViewById<TextView>(R.id.tvReschedule).text.toString() }

    @Test
    fun rescheduleListsTheSeededOptionsAndChoosingOneMovesTheReminder() {
        val (activity, dialog) = openReschedule()
        // The five seeded options in this order, so row 3 is "1 hour".
        waitUntil { optionTexts(dialog) == listOf("1 minute", "5 minutes", "15 minutes", "1 hour", "1 day") }
        val before = System.currentTimeMillis()
        rows(dialog)[3].itemView.performClick()
        waitUntil { activity.isFinishing }
        val moved = AppDriver.reminder("r2")!!.dateTimeEvent.time - before
        // One hour is 3,600,000 ms; the window allows 10 seconds under and 100 seconds over it,
        // measured from just before the click.
        assertTrue("moved by $moved ms", moved in 3_590_000..3_700_000)
    }

    @Test
    fun createFormAddsAnOptionOrShowsItsErrorAndCancelCloses() {
        val (_, dialog) = openReschedule()
        waitUntil { optionTexts(dialog).size == 5 }
        // The last row is the create form.
        val form = rows(dialog).last().itemView
        val create = form.findViewById<View>(R.id.btnCreateReschedule)
        val fields = form.findViewById<View>(R.id.clCreateReschedule)

        create.performClick()
        assertEquals(View.VISIBLE, fields.visibility)
        form.findViewById<View>(R.id.btnAddReschedule).performClick()
        // An empty number shows an error and keeps the form open.
        assertEquals("Enter a number", form.findViewById<TextInputLayout>(R.id.tilNumberUnit).error)
        assertEquals(View.VISIBLE, fields.visibility)
        // 3,000,000,000 exceeds Int.MAX_VALUE (2,147,483,647), and the form stays open, so no
        // option is added.
        form.findViewById<TextView>(R.id.etNumberUnit).text = "3000000000"
        form.findViewById<View>(R.id.btnAddReschedule).performClick()
        assertEquals(View.VISIBLE, fields.visibility)

        form.findViewById<View>(R.id.btnCancelReschedule).performClick()
        // Cancel hides the fields and shows the create button again.
        assertEquals(View.GONE, fields.visibility)
        assertEquals(View.VISIBLE, create.visibility)

        create.performClick()
        val units = form.findViewById<android.widget.AutoCompleteTextView>(R.id.actvUnit)
        units.performClick()
        assertTrue(units.isPopupShowing)
        // Picks unit item 1, which the stored check shows is HOURS; the new "2 hours" option then
        // appears between "1 hour" and "1 day", and the form closes.
        units.onItemClickListener.onItemClick(null, null, 1, 0)
        form.findViewById<TextView>(R.id.etNumberUnit).text = "2"
        form.findViewById<View>(R.id.btnAddReschedule).performClick()
        waitUntil { optionTexts(dialog) == listOf("1 minute", "5 minutes", "15 minutes", "1 hour", "2 hours", "1 day") }
        assertEquals(View.GONE, fields.visibility)
        // first() takes the current emission of the reschedules flow.
        val stored = runBlocking { AppDriver.database.rescheduleRepository().getAllReschedules().first() }
        assertNotNull(stored.firstOrNull { it.amount == 2 && it.unit == reschedule.model.RescheduleUnit.HOURS })
    }

    @Test
    fun anOptionCanBeDeleted() {
        val (_, dialog) = openReschedule()
        waitUntil { optionTexts(dialog).size == 5 }
        // Deleting row 0 removes "1 minute" from both the list and storage.
        rows(dialog)[0].itemView.findViewById<View>(R.id.btnDeleteReschedule).performClick()
        waitUntil { optionTexts(dialog) == listOf("5 minutes", "15 minutes", "1 hour", "1 day") }
        val stored = runBlocking { AppDriver.database.rescheduleRepository().getAllReschedules().first() }
        assertNull(stored.firstOrNull { it.amount == 1 && it.unit == reschedule.model.RescheduleUnit.MINUTES })
    }
}
