/*
 * An activity that only runs the default AppCompatActivity creation and sets no content view of
 * its own.
 */
package ru.calredex.feature_events_impl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class EventsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
