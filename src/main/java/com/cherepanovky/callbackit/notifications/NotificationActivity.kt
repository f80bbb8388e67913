/*
 * Hosts navigation for taps on notifications. Once the activity has started, it sets the graph and
 * routes by the intent's action to the reschedule dialog or the reminder screen, passing the
 * intent's extras as arguments. It then attaches the destination listener.
 */
package com.cherepanovky.callbackit.notifications

import android.os.Bundle
import app.core.NavActivity
import app.ui.DestinationChangedListener
import com.cherepanovky.callbackit.R

/**
 * Opened from a notification: shows the app's graph with the notification's extras (the
 * Reschedule action opens the reschedule dialog, the open action the reminder), and closes when a destination is reached without
 * arguments.
 */
class NotificationActivity : NavActivity() {
    override fun getNavHostId() = R.id.notificationNavHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
    }

    /** The navigation host has its controller once the activity has started. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        navController.setGraph(R.xml.nav_graph)
        // Actions are compared with string resources, so the notification must send exactly these
        // strings. Any other action leaves the graph at its start destination.
        when (intent.action) {
            getString(R.string.action_reschedule) -> navController.navigate(R.id.dialogRescheduleFragment, intent.extras)
            getString(R.string.action_open_reminder) -> navController.navigate(R.id.eventFragment, intent.extras)
        }
        navController.addOnDestinationChangedListener(DestinationChangedListener(this, 1))
    }
}
