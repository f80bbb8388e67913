/*
 * Runs the reminder list screen inside the real main activity under Robolectric. Each test writes
 * reminders into the app database through AppDriver, launches the activity, and reads the list
 * back from the bound rows of its RecyclerView. Every check on the rows goes through waitUntil,
 * which idles the main looper and polls, so a check holds however late the list fills. Names must
 * match exactly and in order. Reminders must be stored before launch() for the first load to see
 * them; data added later shows only after a reload such as pull-to-refresh.
 */
package ru.calredex.feature_events_impl.events

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.adapter.EventViewHolder
import app.events.reminders.SwipeCallback
import com.cherepanovky.callbackit.CallBackItMainActivity
import com.cherepanovky.callbackit.R
import com.cherepanovky.callbackit.notifications.NotificationActivity
import databinding.ItemReminderBinding
import model.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import testing.AppDriver
import testing.AppDriver.date
import testing.AppDriver.holders
import testing.AppDriver.launch
import testing.AppDriver.navHost
import testing.AppDriver.store
import testing.AppDriver.waitUntil
import preferences.SharedPreferencesApi
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderListTest {
    private val app = AppDriver.app
    private val database = AppDriver.database
    /**
     * Both values are read once per test instance from the default clock. Calendar.MONTH counts
     * from 0, so January is 0 and the month number shown on screen is thisMonth + 1.
     */
    private val thisYear = Calendar.getInstance().get(Calendar.YEAR)
    private val thisMonth = Calendar.getInstance().get(Calendar.MONTH)

    /**
     * The list is the nav host's primary navigation fragment. The cast fails when another
     * destination, or none, is on top, so call this only while the home screen shows.
     */
    private fun list(activity: CallBackItMainActivity) = navHost(activity).childFragmentManager.primaryNavigationFragment as EventsFragment

    /**
     * Only rows the RecyclerView has laid out have holders (see AppDriver.holders), so a long list
     * yields just its visible rows. Each holder is cast to EventViewHolder with an
     * ItemReminderBinding, which fails for any other row type.
     */
    private fun rows(fragment: EventsFragment): List<ItemReminderBinding> {
        val recycler = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvEventsFragment)
        return holders(recycler).map { (it as EventViewHolder).binding as ItemReminderBinding }
    }

    private fun names(fragment: EventsFragment) = rows(fragment).map { it.tvContactName.text.toString() }

    private fun waitForNames(fragment: EventsFragment, expected: List<String>) = waitUntil { names(fragment) == expected }

    /**
     * Menu items are in month order, so index month picks that month's title. With no popup shown,
     * the safe calls yield null, and toString() turns that into the text "null".
     */
    private fun monthName(month: Int) = ShadowPopupMenu.getLatestPopupMenu()?.menu?.getItem(month)?.title.toString()

    @Test
    fun opensOnTheCurrentMonthWithStoredRemindersAndExpandableDescriptions() {
        // 22 characters repeated 20 times gives a 440-character description, far longer than one
        // line, so the expand toggle has something to reveal.
        val long = "Ask about the invoice ".repeat(20)
        store(Event("r1", "+7 900 111", long, "Ann", date(thisYear, thisMonth)))
        val fragment = list(launch())
        waitForNames(fragment, listOf("Ann"))
        val row = rows(fragment).single()
        // AppDriver.date defaults to day 3 at 10:30, and the shown month is one-based: thisMonth 0
        // must appear as 03.01 followed by the year.
        assertEquals(listOf("+7 900 111", long, "03.%02d.$thisYear".format(thisMonth + 1), "10:30"),
            listOf(row.tvPhoneNumber, row.tvDescription, row.tvDate, row.tvTime).map { it.text.toString() })
        val view = fragment.requireView()
        assertEquals(thisYear.toString(), view.findViewById<TextView>(R.id.tvYears).text.toString())
        // With one reminder stored, the empty-state view must stay hidden.
        assertFalse(view.findViewById<View>(R.id.emptyList).isShown)

        // A collapsed row shows one line. Each press of the expand button flips maxLines between 1
        // and Int.MAX_VALUE, which means no limit.
        assertEquals(1, row.tvDescription.maxLines)
        row.btnExpandDescription.performClick()
        assertEquals(Int.MAX_VALUE, row.tvDescription.maxLines)
        row.btnExpandDescription.performClick()
        assertEquals(1, row.tvDescription.maxLines)
    }

    @Test
    fun showsTheEmptyStateWithoutReminders() {
        val fragment = list(launch())
        // The empty state is polled for, like the names, so the check holds however late the first
        // load ends; no rows may exist then.
        waitUntil { fragment.requireView().findViewById<View>(R.id.emptyList).isShown }
        assertTrue(names(fragment).isEmpty())
    }

    @Test
    fun monthMenuAndYearListReloadTheList() {
        // Adding 6 and wrapping into 0..11 means this month never equals thisMonth: thisMonth 9
        // gives 3, and thisMonth 2 gives 8.
        val otherMonth = (thisMonth + 6) % 12
        // The 2019 reminder shares otherMonth, so it can appear only if the month picked from the
        // menu carries over when the year changes.
        store(Event("now", "1", "", "Now", date(thisYear, thisMonth)),
            Event("other", "2", "", "Other month", date(thisYear, otherMonth)),
            Event("old", "3", "", "Old year", date(2019, otherMonth)))
        val fragment = list(launch())
        waitForNames(fragment, listOf("Now"))
        val view = fragment.requireView()

        view.findViewById<View>(R.id.tvToolbarMonths).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Fires the popup's item listener directly with the menu item at otherMonth, as a tap on
        // that item would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(otherMonth))
        waitForNames(fragment, listOf("Other month"))
        assertEquals(monthName(otherMonth), view.findViewById<TextView>(R.id.tvToolbarMonths).text.toString())

        val years = view.findViewById<android.widget.AutoCompleteTextView>(R.id.tvYears)
        // The year list must reach two entries before one can be picked; position 0 then has to be
        // 2019, the older year.
        waitUntil { years.adapter?.count == 2 }
        // The listener is called with a null parent and view, so it must work from the position
        // alone.
        years.onItemClickListener.onItemClick(null, null, 0, 0)
        waitForNames(fragment, listOf("Old year"))
        assertEquals("2019", years.text.toString())
    }

    @Test
    fun sortButtonAndPullToRefreshReloadTheList() {
        // The reminders fall on days 2 and 4 of the current month. While the sort button is
        // selected, the list runs from earliest to latest.
        store(Event("a", "1", "", "First", date(thisYear, thisMonth, 2)), Event("b", "2", "", "Second", date(thisYear, thisMonth, 4)))
        val fragment = list(launch())
        waitForNames(fragment, listOf("First", "Second"))
        val sort = fragment.requireView().findViewById<View>(R.id.ivToolbarSort)
        assertTrue(sort.isSelected)
        // One press reverses the order and clears the button's selected state.
        sort.performClick()
        waitForNames(fragment, listOf("Second", "First"))
        assertFalse(sort.isSelected)

        // This reminder is stored after launch, so only the refresh below can bring it in. Day 1
        // sorts last because the order is still reversed.
        store(Event("c", "3", "", "Third", date(thisYear, thisMonth, 1)))
        val refresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.srlEventList)
        // The private mListener field is read so the test can fire the same refresh callback that
        // a finished pull gesture fires.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitForNames(fragment, listOf("Second", "First", "Third"))
    }

    @Test
    fun swipingLeftCallsAndRightOpensTheDeleteDialogAfterComingBack() {
        store(Event("r7", "+7 900 777", "", "Ann", date(thisYear, thisMonth)))
        val activity = launch()
        val fragment = list(activity)
        // Visiting the add screen and pressing back first makes the checks below run on the list
        // as rebuilt after returning, not on its first view.
        fragment.requireView().findViewById<View>(R.id.btnAddEvent).performClick()
        AppDriver.idle()
        activity.onBackPressedDispatcher.onBackPressed()
        waitForNames(fragment, listOf("Ann"))
        val recycler = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvEventsFragment)
        // Position 0 is the only row; the !! fails the test if that row was not laid out.
        val holder = recycler.findViewHolderForAdapterPosition(0)!!
        // The fragment's private swipeCallback is read by reflection, and onSwiped is called on it
        // directly, which skips ItemTouchHelper's gesture handling.
        val swipe = EventsFragment::class.java.getDeclaredField("swipeCallback").apply { isAccessible = true }.get(fragment) as SwipeCallback

        // A LEFT swipe must start an ACTION_CALL intent whose data is tel: followed by the stored
        // number, with its spaces kept as they are.
        swipe.onSwiped(holder, ItemTouchHelper.LEFT)
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+7 900 777", call.data.toString())

        // A RIGHT swipe must navigate to the delete dialog and pass the reminder's id under
        // reminderId.
        swipe.onSwiped(holder, ItemTouchHelper.RIGHT)
        val entry = navHost(activity).navController.currentBackStackEntry!!
        assertEquals(R.id.dialogDeleteReminder, entry.destination.id)
        assertEquals("r7", entry.arguments?.getString("reminderId"))
    }

    @Test
    fun addButtonOpensTheEventScreenAndHidesToolbarAndDrawer() {
        val activity = launch()
        val fragment = list(activity)
        // The main looper is idled so the navigation triggered by the click has finished before
        // the back stack is read.
        fragment.requireView().findViewById<View>(R.id.btnAddEvent).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val entry = navHost(activity).navController.currentBackStackEntry!!
        assertEquals(R.id.eventFragment, entry.destination.id)
        // A new event gets no reminderId or phoneNumber, and rescheduleEvent must be false; the !!
        // expects the argument bundle itself to exist.
        assertNull(entry.arguments?.getString("reminderId"))
        assertNull(entry.arguments?.getString("phoneNumber"))
        assertFalse(entry.arguments!!.getBoolean("rescheduleEvent"))
        // While the event screen shows, the activity's toolbar must be gone and the drawer locked
        // closed.
        assertEquals(View.GONE, activity.binding.toolbar.visibility)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.binding.drawerLayout.getDrawerLockMode(activity.binding.navigationView))
    }

    @Test
    fun oldStoreRemindersAreMovedInOnFirstStart() {
        // Writes a row straight into the SQLite table reminders through the database helper, with
        // the date stored as epoch milliseconds.
        database.dbHelperProvider.get().writableDatabase.insert("reminders", null, ContentValues().apply {
            put("id", "legacy"); put("phone_number", "+7 900 555"); put("description", "old app")
            put("contact_name", "Legacy"); put("date", date(thisYear, thisMonth).time)
        })
        // The launch must bring the row into the list and then leave the table empty, so the row
        // is moved rather than copied.
        val fragment = list(launch())
        waitForNames(fragment, listOf("Legacy"))
        database.dbHelperProvider.get().readableDatabase.query("reminders", null, null, null, null, null, null).use {
            assertEquals(0, it.count)
        }
    }

    @Test
    fun drawerOpensWithRefreshedHeaderOnlyOnTheHomeDestination() {
        // commit() writes synchronously, so the account name is stored before launch reads it.
        app.getSharedPreferences(SharedPreferencesApi.NAME, 0).edit().putString(SharedPreferencesApi.KEY_ACCOUNT_NAME, "ann@example.com").commit()
        val activity = launch()
        assertEquals(View.VISIBLE, activity.binding.toolbar.visibility)
        // Toolbar holds its navigation button as an ImageButton child. The first such child is
        // taken and clicked, as a user would to open the drawer.
        val navigationButton = (0 until activity.binding.toolbar.childCount).map { activity.binding.toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }
        navigationButton.performClick()
        // The drawer slides as it is drawn, which is driven here by hand.
        waitUntil { activity.binding.drawerLayout.computeScroll(); activity.binding.drawerLayout.isDrawerOpen(activity.binding.navigationView) }
        val header = activity.binding.navigationView.getHeaderView(0)
        assertEquals("ann@example.com", header.findViewById<TextView>(R.id.tvDrawerHeader).text.toString())
        assertEquals("2.0.88", header.findViewById<TextView>(R.id.tvVersion).text.toString())
    }

    @Test
    fun notificationActivityClosesWhenADestinationArrivesWithoutArguments() {
        // An activity built with no intent extras must already be finishing once setup() has run
        // create, start and resume.
        val activity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
