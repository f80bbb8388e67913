/*
 * isAvailable is true only when GoogleApiAvailability reports SUCCESS for the given context; every
 * other status, even a fixable one, gives false.
 */
package services

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesAvailability(private val context: Context) {
    fun isAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
