/*
 * Declares an empty class with no fields or methods; an instance carries no state and does no
 * work.
 */
package shared

class SharedModule
