/*
 * Fills a SettingsFragment's fields: a view-model factory, analytics, a navigator, a ringtone
 * chooser and the error handler. One Navigator is shared by the fragment and its view model, so
 * both navigate from the same fragment.
 */
package component

import analytics.Analytics
import app.event.AnalyticsTracker
import components.FeatureComponentContainer
import navigation.Navigator
import ru.calredex.feature_settings_impl.SettingsFragment
import services.PlayServicesAvailability
import settings.RingtoneChooser
import settings.SettingsViewModel
import viewmodel.ViewModelFactory
import javax.inject.Provider

/**
 * The settings screen's component.
 */
class SettingsComponent(private val container: FeatureComponentContainer) {
    internal fun inject(fragment: SettingsFragment) {
        val navigator = Navigator(fragment)
        val preferences = container.preferences
        fragment.viewModelFactory = ViewModelFactory(mapOf(SettingsViewModel::class.java to Provider {
            // This runs only when the fragment asks the factory for its view model, so the alarm
            // component is reached at that point.
            SettingsViewModel(preferences, container.alarmComponent.notificationApi, PlayServicesAvailability(container.application), navigator)
        }))
        fragment.analytics = Analytics(AnalyticsTracker())
        fragment.navigator = navigator
        // The lambda reads the preference each time it is called, not once at injection.
        fragment.ringtoneChooser = RingtoneChooser { preferences.isAlarmRunning() }
        fragment.errorHandler = container.errorHandler
    }
}
