/*
 * Reports true only when preferencesApi.isEnabled and the Play Services availability check both
 * hold, and it refreshes preferences along the way.
 */
package events.usecase

import factory.ErrorHandler
import preferences.PreferencesApi
import services.PlayServicesAvailability
import domain.ReminderScheduler

class ServicesAvailabilityUseCase(
    errorHandler: ErrorHandler,
    private val preferencesApi: PreferencesApi,
    private val googlePlayServicesAvailability: PlayServicesAvailability
) : ReminderScheduler<Boolean, ReminderScheduler.UseCaseParams>(errorHandler) {

    override suspend fun run(
        params: ReminderScheduler.UseCaseParams
    ): Boolean {
        // The flag is read before refresh, so the result reflects the value from before
        // refreshing.
        val isSyncEnables = preferencesApi.isEnabled()
        preferencesApi.refresh()
        // Because && short-circuits, availability is never queried when the flag is false.
        return isSyncEnables && googlePlayServicesAvailability.isAvailable()
    }
}
