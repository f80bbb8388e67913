/*
 * Rebuilds reminders after a broadcast, such as device boot, without blocking the main thread. The
 * receiver first fills its injected fields from the component registry. It then calls goAsync and
 * runs the boot worker's recreation on the IO dispatcher, passing it the injected alarm scheduler.
 * Injection has to happen before the coroutine starts, because the coroutine reads those lateinit
 * fields.
 */
package ru.calredex.feature_alarm_impl

import app.di.component.FeatureComponent
import alarmdi.ReceiverComponent
import app.reminder.api.AlarmScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import boot.BootWorker
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import registry.ComponentRegistry

class BootCompleteReceiver : BroadcastReceiver(), CoroutineScope {

    /**
     * Each receiver instance gets its own IO scope, and nothing here cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    @Inject lateinit var bootWorker: BootWorker
    @Inject lateinit var bootSettings: AlarmScheduler

    /** What RecreateRemindersCoroutine reads. */
    val remindersDbApi get() = bootWorker.remindersApi
    /**
     * This is the same object as bootSettings, exposed under a second name.
     */
    val alarmApi get() = bootSettings

    override fun onReceive(context: Context, intent: Intent) {
        // This must run before anything reads bootWorker or bootSettings; a lateinit field read
        // before it is set throws.
        ComponentRegistry.getComponent(FeatureComponent::class.java, ReceiverComponent::class.java).inject(this)
        val pendingResult = goAsync()
        // The pending result keeps the receiver alive until the coroutine finishes it
        launch {
            try {
                bootWorker.recreateReminders(bootSettings)
            } finally {
                // Because this is in finally, the broadcast is finished even when recreation
                // throws, so the pending result is never left open.
                pendingResult.finish()
            }
        }
    }

}
