/*
 * Gets a FirebaseAnalytics instance when constructed, which requires the default FirebaseApp to be
 * initialized first.
 */
package app.event

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker {
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
}
