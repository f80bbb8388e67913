/*
 * Holds the error handler, preferences and time picker repository it is given; the class has no
 * methods.
 */
package datetime

import factory.ErrorHandler
import preferences.PreferencesApi
import timepicker.TimePickerRepository

class DateTimePickerUseCase(
    val errorHandler: ErrorHandler,
    val preferencesApi: PreferencesApi,
    val timePickerRepository: TimePickerRepository
)
