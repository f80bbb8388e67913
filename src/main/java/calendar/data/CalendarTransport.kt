/*
 * Gives the Calendar client an HTTP transport whose connection factory swaps the first occurrence
 * of the Google APIs address for the configured one. It does this on every connection, so a
 * changed setting reaches later requests.
 */
package calendar.data

import com.google.api.client.http.javanet.NetHttpTransport
import preferences.SharedPreferencesApi
import java.net.HttpURLConnection
import java.net.URL

/**
 * The transport of the Calendar client: requests for Google's API go to the server the settings
 * name.
 */
object CalendarTransport {
    fun create(preferences: SharedPreferencesApi): NetHttpTransport = NetHttpTransport.Builder()
        .setConnectionFactory { url ->
            val target = url.toString().replaceFirst(SharedPreferencesApi.GOOGLE_APIS_URL, preferences.getCalendarApiUrl())
            // The cast requires the rewritten URL to be http or https.
            URL(target).openConnection() as HttpURLConnection
        }
        .build()
}
