/*
 * Each property is built on its first read and at most once. Components receive the container
 * itself, so they reach one another through it. errorHandler is built over appContextHolder. The
 * database component needs the application to implement ApplicationComponent, as
 * CallBackItApplication does; the cast throws otherwise.
 */
package components

import alarmdi.AlarmComponent
import android.app.Application
import app.core.AppContextHolder
import app.events.di.EventsScreenComponent
import app.inject.DatabaseComponent
import calendar.di.GoogleCalendarComponent
import component.SettingsComponent
import appcore.ApplicationComponent
import factory.ErrorHandler
import factory.ProviderFactory
import preferences.SharedPreferencesApi

/**
 * What the app's components share, each built once.
 */
class FeatureComponentContainer(val application: Application) {
    val databaseComponent by lazy { DatabaseComponent(application as ApplicationComponent) }
    val appContextHolder by lazy { ProviderFactory(1, g6.a_2 { application }).get() as AppContextHolder }
    val errorHandler by lazy { ProviderFactory(0, g6.a_2 { appContextHolder }).get() as ErrorHandler }
    val preferences by lazy { SharedPreferencesApi(application) }
    val eventsComponent by lazy { EventsScreenComponent(this) }
    val alarmComponent by lazy { AlarmComponent(this) }
    val settingsComponent by lazy { SettingsComponent(this) }
    val googleCalendarComponent by lazy { GoogleCalendarComponent(this) }
}
