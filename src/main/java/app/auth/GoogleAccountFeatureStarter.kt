/*
 * Inflates the navigation graph of the Google account feature.
 */
package app.auth

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.cherepanovky.callbackit.R

class GoogleAccountFeatureStarter {
    fun createNavGraph(inflater: NavInflater): NavGraph = inflater.inflate(R.xml.nav_google_account)
}
