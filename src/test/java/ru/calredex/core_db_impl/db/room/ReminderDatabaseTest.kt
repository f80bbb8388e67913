/*
 * Robolectric tests of the Room database CallBackLtDb and its two DAOs, all obtained through the
 * injection providers; every database opened is tracked and closed after the test. The tests cover
 * creating and reopening the file, validating hand-made tables, reminder inserts, updates, reads
 * and deletes, and lookup by search number. They also cover inclusive date ranges that re-emit,
 * years, and reschedule rows with generated and replaced ids.
 */
package ru.calredex.core_db_impl.db.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.inject.DatabaseProvider
import app.inject.ReminderDaoProvider
import app.inject.RescheduleDaoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reschedule.model.RescheduleUnit
import ru.calredex.core_db_impl.db.room.dao.ReminderDao
import ru.calredex.core_db_impl.db.room.dao.RescheduleDao
import ru.calredex.core_db_impl.db.room.entities.ReminderEntity
import ru.calredex.core_db_impl.db.room.entities.RescheduleEntity
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReminderDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<CallBackLtDb>()

    /**
     * Each call builds a new instance over the same database file and records it so closeAll can
     * close it.
     */
    private fun openDb(): CallBackLtDb =
        (DatabaseProvider(g6.a_2<Context> { context }).get() as CallBackLtDb).also { opened += it }

    /**
     * Without an argument, each DAO gets its own freshly opened database.
     */
    private fun reminderDao(db: CallBackLtDb = openDb()) = ReminderDaoProvider(g6.a_2 { db }).get() as ReminderDao

    private fun rescheduleDao(db: CallBackLtDb = openDb()) = RescheduleDaoProvider(g6.a_2 { db }).get() as RescheduleDao

    /**
     * The stored phone number is "+" plus the search number, so the two columns differ by that
     * prefix.
     */
    private fun reminder(id: String, time: Long, search: String = "5550001", description: String = "call back") =
        ReminderEntity(id, "+$search", description, "Ann", Date(time), search)

    @After
    fun closeAll() = opened.forEach { it.close() }

    @Test
    fun databaseFileOpensAndReopensWithItsSchema() {
        // Room opens lazily, so asking for the writable database is what creates the file and
        // schema.
        openDb().openHelper.writableDatabase
        // Removed from the list before closing, so closeAll does not close it a second time.
        opened.removeLast().close()
        assertTrue(context.getDatabasePath("CallBackLtDb").exists())
        val reopened = openDb().openHelper.writableDatabase
        // Both entity tables are present after reopening the existing file.
        reopened.query("SELECT name FROM sqlite_master WHERE name IN ('ReminderEntity', 'RescheduleEntity')").use {
            assertEquals(2, it.count)
        }
    }

    @Test
    fun existingTablesAreValidatedAgainstTheSchema() {
        // Creates the databases directory, since no database has been opened yet to make it.
        val file = context.getDatabasePath("CallBackLtDb").also { it.parentFile!!.mkdirs() }
        // Hand-made tables whose columns, types, nullability and keys match the entities; Room
        // accepts them and opens.
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `ReminderEntity` (`id` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `description` TEXT NOT NULL, `contactName` TEXT NOT NULL, `dateTimeEvent` INTEGER NOT NULL, `phoneNumberSearch` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `RescheduleEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `unit` INTEGER NOT NULL)")
        }
        openDb().openHelper.writableDatabase
        opened.removeLast().close()

        file.delete()
        // A table with columns missing and phoneNumber nullable no longer matches, so opening must
        // fail and name that table.
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `ReminderEntity` (`id` TEXT NOT NULL, `phoneNumber` TEXT, PRIMARY KEY(`id`))")
        }
        val error = assertThrows(IllegalStateException::class.java) { openDb().openHelper.writableDatabase }
        assertTrue(error.message!!.contains("ReminderEntity"))
    }

    @Test
    fun remindersAreInsertedUpdatedReadAndDeleted() = runBlocking {
        val dao = reminderDao()
        dao.insertReminder(reminder("a", 1_000))
        dao.insertReminders(listOf(reminder("b", 2_000), reminder("c", 3_000)))
        assertEquals(setOf("a", "b", "c"), dao.getAllReminders().map { it.id }.toSet())

        dao.updateReminder(reminder("b", 2_500, description = "moved"))
        // The update replaces the whole row, so both the time and the description change.
        assertEquals(reminder("b", 2_500, description = "moved"), dao.getReminderById("b"))

        dao.deleteReminderById("a")
        assertNull(dao.getReminderById("a"))
        assertEquals(2, dao.getAllReminders().size)
    }

    @Test
    fun newestReminderIsFoundByTheSearchNumber() = runBlocking {
        val dao = reminderDao()
        // Three rows share search number 5550001, at 1_000, 5_000 and 3_000; "other" is later but
        // has a different number.
        dao.insertReminders(
            listOf(reminder("old", 1_000), reminder("new", 5_000), reminder("between", 3_000), reminder("other", 9_000, "5550002"))
        )
        assertEquals("new", dao.getReminderByPhoneNumber("5550001")?.id)
        // Matching is on the search column, so the stored form with "+" finds nothing.
        assertNull(dao.getReminderByPhoneNumber("+5550001"))
    }

    @Test
    fun remindersBetweenDatesIncludeBothEndsAndEmitAgainOnChange() = runBlocking {
        val dao = reminderDao()
        // Rows at 999 and 2_001 sit just outside, while 1_000 and 2_000 check that both ends are
        // inclusive.
        dao.insertReminders(listOf(reminder("before", 999), reminder("start", 1_000), reminder("end", 2_000), reminder("after", 2_001)))
        val emissions = Channel<List<ReminderEntity>>(Channel.UNLIMITED)
        // Collects on IO into an unlimited channel, so the test can assert while the flow stays
        // live.
        val job = launch(Dispatchers.IO) { dao.getRemindersBetweenDates(1_000, 2_000).collect { emissions.send(it) } }
        withTimeout(10_000) {
            assertEquals(setOf("start", "end"), emissions.receive().map { it.id }.toSet())
            dao.insertReminder(reminder("inside", 1_500))
            assertEquals(setOf("start", "inside", "end"), emissions.receive().map { it.id }.toSet())
        }
        // Cancelled so that runBlocking, which waits for its children, can return.
        job.cancel()
    }

    @Test
    fun remindersAfterDateIncludeThatDateAndYearsAreGrouped() = runBlocking {
        val dao = reminderDao()
        val june2023 = 1_686_000_000_000L
        val june2025 = 1_749_000_000_000L
        dao.insertReminders(listOf(reminder("a", june2023), reminder("b", june2025), reminder("c", june2025 + 1)))
        // Both "b", exactly at the bound, and "c", one millisecond later, are expected.
        val after = withContext(Dispatchers.IO) { dao.getRemindersAfterDate(june2025) }
        assertEquals(setOf("b", "c"), after.map { it.id }.toSet())
        // Rows are grouped by year, so two rows in one year give one entry, in ascending order.
        assertEquals(listOf("2023", "2025"), dao.getYears().first())
    }

    @Test
    fun rescheduleOptionsAreAddedListedAndDeleted() = runBlocking {
        val dao = rescheduleDao()
        // Id 0 lets the database generate the key, so the three rows get three distinct ids.
        dao.addReschedule(RescheduleEntity(0, 15, RescheduleUnit.MINUTES))
        dao.addReschedules(listOf(RescheduleEntity(0, 1, RescheduleUnit.HOURS), RescheduleEntity(0, 2, RescheduleUnit.DAYS)))
        val listed = dao.getAllReschedules().first()
        assertEquals(listOf(15 to RescheduleUnit.MINUTES, 1 to RescheduleUnit.HOURS, 2 to RescheduleUnit.DAYS), listed.map { it.number to it.unit })
        assertEquals(3, listed.map { it.id }.toSet().size)

        // Deletes the middle row by its generated id, and the remaining rows keep their order.
        dao.deleteRescheduleById(listed[1].id)
        assertEquals(listOf(15, 2), dao.getAllReschedules().first().map { it.number })
    }

    @Test
    fun givenRescheduleIdReplacesWhileIdZeroAddsANewRow() = runBlocking {
        val dao = rescheduleDao()
        dao.addReschedule(RescheduleEntity(7, 1, RescheduleUnit.HOURS))
        // Reusing id 7 replaces the row rather than failing or adding another.
        dao.addReschedule(RescheduleEntity(7, 3, RescheduleUnit.DAYS))
        assertEquals(listOf(RescheduleEntity(7, 3, RescheduleUnit.DAYS)), dao.getAllReschedules().first())
        // Id 0 takes the next autoincrement key after 7, which is 8.
        dao.addReschedule(RescheduleEntity(0, 3, RescheduleUnit.DAYS))
        assertEquals(listOf(7, 8), dao.getAllReschedules().first().map { it.id })
    }
}
