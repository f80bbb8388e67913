/*
 * Hands back the repository's flow of year strings unchanged. run only obtains the flow, values
 * arrive when the caller collects it, and params is never read.
 */
package events.usecase

import repository.EventsRepository
import factory.ErrorHandler
import kotlinx.coroutines.flow.Flow
import domain.ReminderScheduler

class GetYearsUseCase(
    private val eventsRepository: EventsRepository,
    errorHandler: ErrorHandler
) : ReminderScheduler<Flow<List<String>>, ReminderScheduler.UseCaseParams>(errorHandler) {

    override suspend fun run(
        params: ReminderScheduler.UseCaseParams
    ): Flow<List<String>> {
        return eventsRepository.getYears();
    }
}
