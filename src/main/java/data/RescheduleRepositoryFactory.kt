/*
 * Each get builds a ProviderFactory over the stored RescheduleDbApi provider and casts its result
 * to RescheduleRepository.
 */
package data

import database.RescheduleDbApi
import factory.ProviderFactory
import reschedule.repository.RescheduleRepository

class RescheduleRepositoryFactory(private val rescheduleDbApi: g6.a_2<RescheduleDbApi>) : g6.a_2<RescheduleRepository> {
    override fun get() = ProviderFactory(3, rescheduleDbApi).get() as RescheduleRepository
}
