/*
 * Assembles the map from API interface classes to the providers that create them. buildProviders
 * first builds new module objects and wraps its two inputs. It passes them into factories and
 * wraps each factory. It then calls get once on each wrapper and stores the returned provider
 * under its interface key. The steps must run in this order, because the factories take the
 * wrapped application and providers as constructor arguments.
 */
package di.providers

import android.app.Application
import factory.ProviderFactory
import common.MainModule
import core.AppModule
import dagger.internal.MapBuilder
import di.api.ApplicationProvider
import di.api.ApplicationViewModelFactoryProvider
import di.api.ViewModelFactoryProvider
import di.core.Provider
import di.core.ProviderMapBuilder
import factories.FeatureApiFactory
import feature.calendar.SettingsCalendarApi
import feature.calldialog.CallDialogApi
import feature.contacts.SettingsContactApi
import feature.main.MainApi
import feature.settings.SettingsApi
import feature.voice.VoiceSettingsApi
import modules.FeatureModule
import shared.SharedModule

class ProviderRegistry(val application: Application, val providers: ProviderMapBuilder) {
    // Maps each API interface to the provider that creates it.
    fun buildProviders(): Map<Class<*>, Provider<*>> {

        val appModule = AppModule()
        val mainModule = MainModule()
        // Each FeatureModule gets its own integer argument (5, 9 or 8). Calendar settings and the
        // call dialog get two separate SharedModule objects, not one shared instance.
        val settingsModule = FeatureModule(5)
        val contactSettingsModule = FeatureModule(9)
        val calendarSettingsModule = SharedModule()
        val callDialogModule = SharedModule()
        val voiceSettingsModule = FeatureModule(8)
        val applicationInstance = f6.c_2.a(application)
        // Both application factories take the same AppModule and wrapped application and differ
        // only in the trailing 0 or 1. That same AppModule also feeds the ProviderFactory below.
        val applicationProvider = f6.a_2.a(AppModuleFactory(appModule, applicationInstance, 0))
        val applicationViewModelFactoryProvider = f6.a_2.a(AppModuleFactory(appModule, applicationInstance, 1))
        val viewModelFactoryProvider = f6.a_2.a(ProviderFactory(9, appModule))
        val providersInstance = f6.c_2.a(providers)
        // All six feature factories share the wrapped providers builder. Each gets its own third
        // argument (5, 1, 4, 2, 0, 3) along with its own module.
        val mainProvider = f6.a_2.a(FeatureApiFactory(mainModule, providersInstance, 5))
        val settingsProvider = f6.a_2.a(FeatureApiFactory(settingsModule, providersInstance, 1))
        val contactSettingsProvider = f6.a_2.a(FeatureApiFactory(contactSettingsModule, providersInstance, 4))
        val calendarSettingsProvider = f6.a_2.a(FeatureApiFactory(calendarSettingsModule, providersInstance, 2))
        val callDialogProvider = f6.a_2.a(FeatureApiFactory(callDialogModule, providersInstance, 0))
        val voiceSettingsProvider = f6.a_2.a(FeatureApiFactory(voiceSettingsModule, providersInstance, 3))

        // The capacity of 9 matches the nine put calls that follow.
        val builder = MapBuilder.newMapBuilder<Class<*>, Provider<*>>(9)
        // get runs here, while the map is being built, and its result must itself be a Provider,
        // or the cast throws ClassCastException.
        builder.put(ApplicationProvider::class.java, applicationProvider.get() as Provider<*>)
        builder.put(ApplicationViewModelFactoryProvider::class.java, applicationViewModelFactoryProvider.get() as Provider<*>)
        builder.put(ViewModelFactoryProvider::class.java, viewModelFactoryProvider.get() as Provider<*>)
        builder.put(MainApi::class.java, mainProvider.get() as Provider<*>)
        builder.put(SettingsApi::class.java, settingsProvider.get() as Provider<*>)
        builder.put(SettingsContactApi::class.java, contactSettingsProvider.get() as Provider<*>)
        builder.put(SettingsCalendarApi::class.java, calendarSettingsProvider.get() as Provider<*>)
        builder.put(CallDialogApi::class.java, callDialogProvider.get() as Provider<*>)
        builder.put(VoiceSettingsApi::class.java, voiceSettingsProvider.get() as Provider<*>)
        return builder.build()
    }
}
