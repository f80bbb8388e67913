/*
 * Wraps a flow of ReminderEntity lists so that each list reaches the collector converted item by
 * item into Events by ReminderToEventMapper. Nothing runs until collect is called, and each
 * collect call subscribes to the source again.
 */
package events.mapping

import database.EventsDbApi
import model.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.calredex.core_db_impl.db.room.entities.ReminderEntity

class MappedEventsFlow(
    private val source: Flow<List<ReminderEntity>>,
    private val remindersDbApi: EventsDbApi
) : Flow<List<Event>> {

    override suspend fun collect(collector: FlowCollector<List<Event>>) {
        source.collect(MappingCollector(collector, remindersDbApi))
    }

    class MappingCollector(
        private val collector: FlowCollector<List<Event>>,
        private val remindersDbApi: EventsDbApi
    ) : FlowCollector<List<ReminderEntity>> {

        override suspend fun emit(value: List<ReminderEntity>) {
            // List order and size are kept, so an empty list is emitted as an empty list.
            collector.emit(value.map { dbEntity -> ReminderToEventMapper.toEvent(dbEntity) })
        }
    }
}
