/*
 * An interface with no members; implementing it requires no methods.
 */
package data

interface RescheduleStorage
