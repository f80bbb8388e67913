/*
 * Immutable date parts, with constructor order day, month, then year.
 */
package app.event

class YearMonthDay(val day: Int, val month: Int, val year: Int)
