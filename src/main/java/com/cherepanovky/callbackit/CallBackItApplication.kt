/*
 * On process start this initializes Firebase, builds the shared component container and registers
 * a provider map in ComponentRegistry. It also registers one SwitchProvider per feature API, each
 * over a fresh module and a provider that reads the container. It then builds the alarm component
 * and adjusts the notification channels. The class also acts as the ApplicationComponent that
 * hands out the application itself.
 */
package com.cherepanovky.callbackit

import android.app.Application
import app.api.EventsFeatureApi
import app.inject.SwitchProvider
import app.di.component.FeatureComponent
import appcore.ApplicationComponent
import com.google.firebase.FirebaseApp
import components.FeatureComponentContainer
import di.core.ProviderMapBuilder
import di.providers.ProviderRegistry
import eventsapi.AppComponent
import feature.GoogleCalendarFeature
import feature.settings.SettingsApi
import featuremodules.FeatureModule
import feature.EventsFeature
import registry.ComponentRegistry
import screens.ScreenModule

/**
 * Builds the object graph once and registers its components.
 */
class CallBackItApplication : Application(), ApplicationComponent {
    /**
     * Set only in onCreate. Other code reads it afterwards, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container: FeatureComponentContainer
        private set

    override fun getApplication(): Application = this

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        container = FeatureComponentContainer(this)
        // The lambda reads container when it is called, not when it is made. Registering after the
        // assignment above ensures no provider can read the container before it is set.
        val containerProvider = g6.a_2 { container }
        ComponentRegistry.register(ProviderRegistry(this, ProviderMapBuilder()).buildProviders())
        ComponentRegistry.register(EventsFeatureApi::class.java, SwitchProvider(ScreenModule(), containerProvider, 0))
        ComponentRegistry.register(EventsFeature::class.java, SwitchProvider(ScreenModule(), containerProvider, 2))
        ComponentRegistry.register(AppComponent::class.java, SwitchProvider(ScreenModule(), containerProvider, 2))
        ComponentRegistry.register(FeatureComponent::class.java, SwitchProvider(FeatureModule(), containerProvider, 1))
        ComponentRegistry.register(SettingsApi::class.java, SwitchProvider(FeatureModule(), containerProvider, 3))
        ComponentRegistry.register(GoogleCalendarFeature::class.java, SwitchProvider(FeatureModule(), containerProvider, 4))
        container.alarmComponent.notificationApi.run {
            createChannels()
            deleteChannel()
        }
    }
}
