/*
 * Gives the saved Google account name, or null when none is saved.
 */
package repository

interface GoogleAccountRepository {
    fun getAccountName(): String?
}
