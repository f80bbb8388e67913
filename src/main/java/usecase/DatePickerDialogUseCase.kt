/*
 * Holds the error handler, preferences API and date picker repository together and has no
 * behaviour of its own.
 */
package usecase

import datepicker.DatePickerRepository
import factory.ErrorHandler
import preferences.PreferencesApi

class DatePickerDialogUseCase(
    val errorHandler: ErrorHandler,
    val preferencesApi: PreferencesApi,
    val datePickerRepository: DatePickerRepository
)
