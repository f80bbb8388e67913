/*
 * Robolectric tests of the domain use cases over a real DatabaseComponent built on the test
 * application. The error handler and repositories come from ProviderFactory, and each use case
 * runs through result and data, which capture the value passed to its callback. The tests cover
 * date-range reminders that re-emit on change, listed years, seeded and sorted reschedule options,
 * the comparator chain, a one-time move of the old store into Room, and error reporting.
 */
package domain

import android.app.Application
import android.content.ContentValues
import app.inject.DatabaseComponent
import appcore.ApplicationComponent
import database.EventsDbApi
import events.usecase.GetEventsUseCase
import events.usecase.GetRemindersBetweenDatesUseCase
import events.usecase.GetYearsUseCase
import events.usecase.MoveReschedulesUseCase
import factory.ErrorHandler
import factory.Failure
import factory.ProviderFactory
import functional.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.EventsRepository
import reschedule.domain.AddRescheduleToDb
import reschedule.domain.AmountComparator
import reschedule.domain.DaysFirstComparator
import reschedule.domain.DeleteReschedulesFromDb
import reschedule.domain.GetReschedulesFromDb
import reschedule.domain.HoursFirstComparator
import reschedule.domain.MinutesFirstComparator
import reschedule.model.Reschedule
import reschedule.model.RescheduleUnit.DAYS
import reschedule.model.RescheduleUnit.HOURS
import reschedule.model.RescheduleUnit.MINUTES
import reschedule.repository.RescheduleRepository
import ru.calredex.core_db_impl.db.olddb.DbHelper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DomainUseCasesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component = DatabaseComponent(object : ApplicationComponent {
        override fun getApplication() = app
    })
    private val errorHandler = ProviderFactory(0, g6.a_2 { ProviderFactory(1, g6.a_2 { app }).get() }).get() as ErrorHandler
    private val reminderApi: EventsDbApi = component.reminderRepository()
    private val events = ProviderFactory(4, g6.a_2 { reminderApi }).get() as EventsRepository
    private val reschedules = ProviderFactory(3, component.rescheduleRepositoryProvider).get() as RescheduleRepository

    /**
     * Every event shares phone, description and contact; only the id and time differ.
     */
    private fun event(id: String, time: Long) = Event(id, "+7 (900) 1", "call", "Ann", Date(time))

    /**
     * Relies on execute having called back before it returns; otherwise the !! throws
     * NullPointerException.
     */
    private suspend fun <T, P> ReminderScheduler<T, P>.result(params: P): Result<T> {
        var result: Result<T>? = null
        execute(params) { result = it }
        return result!!
    }

    /**
     * Unwraps a success; an Error result fails with ClassCastException.
     */
    private suspend fun <T, P> ReminderScheduler<T, P>.data(params: P) = (result(params) as Result.Success).data

    @After
    fun close() {
        // Closes both databases the component opened.
        component.callBackDbProvider.get().close()
        component.dbHelperProvider.get().close()
    }

    @Test
    fun remindersBetweenDatesArriveSortedAndAgainWhenOneIsAdded() = runBlocking {
        // Saved out of time order, with "outside" at 9_000, beyond the queried range.
        reminderApi.saveReminders(listOf(event("late", 3_000), event("outside", 9_000), event("early", 1_000)))
        val flow = GetRemindersBetweenDatesUseCase(events, errorHandler)
            .data(GetRemindersBetweenDatesUseCase.DateRangeParams(Date(1_000), Date(5_000)))
        val emissions = Channel<List<Event>>(Channel.UNLIMITED)
        // Collects on IO into an unlimited channel, so each emission waits there while the test
        // asserts.
        val job = launch(Dispatchers.IO) { flow.collect { emissions.send(it) } }
        withTimeout(10_000) {
            assertEquals(listOf("early", "late"), emissions.receive().map { it.id })
            // Inserting at 2_000 makes the flow emit again, with the new event placed in time
            // order between the others.
            reminderApi.saveReminders(listOf(event("middle", 2_000)))
            assertEquals(listOf("early", "middle", "late"), emissions.receive().map { it.id })
        }
        // runBlocking waits for its children, so without this cancel the endless collection would
        // hang the test.
        job.cancel()
    }

    @Test
    fun yearsHoldingRemindersAreListed() = runBlocking {
        reminderApi.saveReminders(listOf(event("a", 1_686_000_000_000), event("b", 1_749_000_000_000)))
        // Each year appears once, as text, in ascending order.
        assertEquals(listOf("2023", "2025"), GetYearsUseCase(events, errorHandler).data(ReminderScheduler.UseCaseParams()).first())
    }

    @Test
    fun rescheduleOptionsAreSeededSortedAddedAndDeleted() = runBlocking {
        val options = GetReschedulesFromDb(reschedules, errorHandler).data(ReminderScheduler.UseCaseParams())
        // The first read sees an empty table and the five defaults appear on the next read, so
        // seeding follows the first empty emission.
        assertEquals(emptyList<Reschedule>(), options.first())
        val defaults = options.first()
        assertEquals(listOf(1 to MINUTES, 5 to MINUTES, 15 to MINUTES, 1 to HOURS, 1 to DAYS), defaults.map { it.amount to it.unit })

        // Id 0 adds a new row, and 2 HOURS lands after 1 HOURS and before the days.
        AddRescheduleToDb(reschedules, errorHandler).data(Reschedule(0, 2, HOURS))
        assertEquals(listOf(1, 5, 15, 1, 2, 1), options.first().map { it.amount })
        // Deletes the 1-minute default by its generated id.
        DeleteReschedulesFromDb(reschedules, errorHandler).data(defaults[0].id)
        assertEquals(listOf(5, 15, 1, 2, 1), options.first().map { it.amount })
    }

    @Test
    fun comparatorChainPutsMinutesThenHoursThenDaysEachByAmount() {
        val chain = AmountComparator(DaysFirstComparator(HoursFirstComparator(MinutesFirstComparator())))
        val shuffled = listOf(Reschedule(1, 2, DAYS), Reschedule(2, 30, MINUTES), Reschedule(3, 3, HOURS),
            Reschedule(4, 1, DAYS), Reschedule(5, 1, HOURS), Reschedule(6, 5, MINUTES))
        // Sorts units as minutes, then hours, then days, each by amount: 5m (6), 30m (2), 1h (5),
        // 3h (3), 1d (4), 2d (1).
        assertEquals(listOf(6, 2, 5, 3, 4, 1), shuffled.sortedWith(chain).map { it.id })
    }

    @Test
    fun oldStoreIsMovedIntoRoomOnce() = runBlocking {
        // Writes rows straight into the old tables by column name, bypassing the repositories.
        component.dbHelperProvider.get().writableDatabase.apply {
            insert("reminders", null, ContentValues().apply {
                put("id", "old1"); put("phone_number", "+7 (900) 1"); put("description", "from before")
                put("contact_name", "Bob"); put("date", 4_000L)
            })
            // The old reschedule table stores the unit as its enum ordinal.
            insert("reschedules", null, ContentValues().apply { put("number", 10); put("unit", MINUTES.ordinal) })
        }
        // Two passes show the move happens once: the second finds nothing left to copy and adds no
        // duplicates.
        repeat(2) {
            reminderApi.saveReminders(GetEventsUseCase(events, errorHandler).data(ReminderScheduler.UseCaseParams()))
            MoveReschedulesUseCase(component.rescheduleRepository(), errorHandler).data(null)
        }
        val moved = events.getRemindersBetweenDates(Date(0), Date(10_000)).first()
        assertEquals(listOf(Event("old1", "+7 (900) 1", "from before", "Bob", Date(4_000))), moved)
        assertEquals(listOf(10 to MINUTES), reschedules.getReschedules().first().map { it.amount to it.unit })
        // Reading the old store after the move yields nothing, so the second pass saved an empty
        // list.
        assertTrue(GetEventsUseCase(events, errorHandler).data(ReminderScheduler.UseCaseParams()).isEmpty())
    }

    @Test
    fun aThrowingUseCaseReportsTheErrorHandlersFailure() = runBlocking {
        // Dropping the old table makes the move throw, and the use case is expected to return the
        // error handler's Failure.Unknown inside a Result.Error.
        component.dbHelperProvider.get().writableDatabase.execSQL("DROP TABLE reschedules")
        val result = MoveReschedulesUseCase(component.rescheduleRepository(), errorHandler).result(null)
        assertSame(Failure.Unknown, (result as Result.Error).error)
    }
}
