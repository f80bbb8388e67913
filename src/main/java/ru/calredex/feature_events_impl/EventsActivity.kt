package ru.calredex.feature_events_impl

import android.os.Bundle
import e.f_2

class EventsActivity : f_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only delegates to the base class; no extra setup here.
        super.onCreate(savedInstanceState)
    }
}
