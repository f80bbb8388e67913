/*
 * Declares an empty class with no fields or methods; an instance carries no state and does no
 * work.
 */
package playservices

class PlayServicesStatus
