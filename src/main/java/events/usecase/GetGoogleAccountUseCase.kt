/*
 * Fetches the account name from GoogleAccountRepository, and a null result passes straight
 * through. params may be null because run never reads it.
 */
package events.usecase

import repository.GoogleAccountRepository
import factory.ErrorHandler
import domain.ReminderScheduler

class GetGoogleAccountUseCase(
    private val googleAccountRepository: GoogleAccountRepository,
    errorHandler: ErrorHandler
) : ReminderScheduler<String?, ReminderScheduler.UseCaseParams?>(errorHandler) {

    override suspend fun run(
        params: ReminderScheduler.UseCaseParams?
    ): String? {
        return googleAccountRepository.getAccountName()
    }
}
