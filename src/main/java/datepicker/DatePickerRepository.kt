/*
 * Declares DatePickerRepository, a class with no members or state.
 */
package datepicker

class DatePickerRepository
