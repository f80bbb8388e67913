/*
 * Builds Google API access for one chosen account. createCredential makes an OAuth2 credential
 * limited to the calendar scope, with exponential backoff. createCalendarService selects the
 * account on a new credential and pairs it with the shared transport and JSON factory to build a
 * Calendar client.
 */
package calendar.account

import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.HttpTransport
import com.google.api.client.json.JsonFactory
import com.google.api.client.util.ExponentialBackOff
import com.google.api.services.calendar.Calendar

class GoogleAccountManager(val context: Context, val transport: HttpTransport, val jsonFactory: JsonFactory) {

    fun createCredential(): GoogleAccountCredential =
        GoogleAccountCredential.usingOAuth2(context, listOf("https://www.googleapis.com/auth/calendar")).setBackOff(ExponentialBackOff())

    fun createCalendarService(account: String): Calendar {
        // A new credential is made on each call, so selecting the account here does not touch
        // credentials handed out earlier.
        val googleCredential = createCredential().setSelectedAccountName(account)
        return Calendar.Builder(transport, jsonFactory, googleCredential)
                   .setApplicationName("Callback it").build()
    }
}
