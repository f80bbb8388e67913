package analytics

import app.event.AnalyticsTracker

/**
 * The settings screen's analytics.
 */
class Analytics(val tracker: AnalyticsTracker)
