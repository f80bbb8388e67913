/*
 * Holds the helpers shared by the screen tests. They reach the running application and its
 * database component, build reminder dates, and save and read reminders synchronously. They also
 * launch the main activity, find the navigation host and its top fragment, and drive the main
 * looper. Tests seed data with store() before launch(), then wait on the UI with waitUntil.
 */
package testing

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cherepanovky.callbackit.CallBackItApplication
import com.cherepanovky.callbackit.CallBackItMainActivity
import com.cherepanovky.callbackit.R
import kotlinx.coroutines.runBlocking
import model.Event
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

/** Drives the running app in Robolectric. */
object AppDriver {
    val app get() = RuntimeEnvironment.getApplication() as CallBackItApplication
    val database get() = app.container.databaseComponent

    /**
     * clear() zeroes every field first, so seconds and milliseconds are 0. The month counts from
     * 0, and the time is 10:30 in the default zone.
     */
    fun date(year: Int, month: Int, day: Int = 3): Date =
        Calendar.getInstance().apply { clear(); set(year, month, day, 10, 30) }.time

    fun thisMonth(day: Int = 3): Date = Calendar.getInstance().let { date(it.get(Calendar.YEAR), it.get(Calendar.MONTH), day) }

    /**
     * runBlocking returns only once the reminders are saved, so a launch that follows sees them.
     */
    fun store(vararg events: Event) = runBlocking { database.reminderRepository().saveReminders(events.toList()) }

    fun reminder(id: String) = runBlocking { database.reminderRepository().getReminder(id) }

    /** The main activity, as the launcher starts it. */
    fun launch(): CallBackItMainActivity = Robolectric.buildActivity(CallBackItMainActivity::class.java).setup().get()

    fun navHost(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> top(activity: FragmentActivity) = navHost(activity).childFragmentManager.fragments.last() as T

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs up to 1000 rounds of idling the main looper, checking the condition, then sleeping 10
     * ms (about 10 s of sleep in all) before the test fails.
     */
    fun waitUntil(condition: () -> Boolean) {
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    /**
     * Positions that are not laid out give null and are dropped, so only visible rows are
     * returned.
     */
    fun holders(recycler: RecyclerView) =
        (0 until (recycler.adapter?.itemCount ?: 0)).mapNotNull { recycler.findViewHolderForAdapterPosition(it) }
}
