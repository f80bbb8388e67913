package app.event

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker {
    /**
     * Obtained once, when the tracker is constructed.
     */
    val analytics: FirebaseAnalytics = z4.a_2.a()
}
