/*
 * Holds one reschedule storage and adds no behaviour of its own.
 */
package usecases

import data.RescheduleStorage

class StorageUseCase(val rescheduleStorage: RescheduleStorage)
