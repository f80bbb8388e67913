/*
 * One provider class serves nine dependency types plus a fallback. get switches on providerIndex,
 * fetches one upstream value from provider and wraps it in a new object on every call. Indices 0
 * to 8 treat provider as a g6.a_2 and cast its result to the constructor's argument type. Any
 * other index treats provider as a ProvidersModule and uses it only for a null check. The pairing
 * of index and provider type is fixed at construction, and a mismatch throws ClassCastException on
 * the first get.
 */
package factory;

import calendar.account.AccountPermissionManager;
import calendar.account.GoogleAccountManager;

import android.content.Context;

import app.core.AppContextHolder;

import data.RescheduleStorage;

import database.EventsDbApi;
import database.RescheduleDbApi;

import datetime.DateFormatter;

import eventsdb.EventsDbRepository;

import eventsrepo.EventsReader;
import eventsrepo.EventsWriter;

import f6.b_2;

import g6.a_2;

import modules.ProvidersModule;

import di.providers.FactoryProvider;

import app.events.reminders.DateTimeHolder;

import rescheduledb.RescheduleDbRepository;

import usecases.StorageUseCase;

public final class ProviderFactory implements b_2 {
    public final Object provider;
    public final int providerIndex;

    // Creates the dependency selected by providerIndex
    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0:
                return new ErrorHandler(((AppContextHolder) ((a_2) provider).get()));
            case 1:
                return new AppContextHolder(((Context) ((a_2) provider).get()));
            case 2:
                return new StorageUseCase((RescheduleStorage) ((a_2) provider).get());
            case 3:
                return new RescheduleDbRepository((RescheduleDbApi) ((a_2) provider).get());
            case 4:
                return new EventsDbRepository((EventsDbApi) ((a_2) provider).get());
            case 5:
                return new DateTimeHolder((DateFormatter) ((a_2) provider).get());
            case 6:
                return new EventsReader((EventsDbApi) ((a_2) provider).get());
            case 7:
                return new EventsWriter((EventsDbApi) ((a_2) provider).get());
            case 8:
                return new AccountPermissionManager((GoogleAccountManager) ((a_2) provider).get());
            default:
                ((ProvidersModule) provider).getClass();
                // For example, index 9 with a ProvidersModule yields a new FactoryProvider.
                return new FactoryProvider();
        }
    }

    public ProviderFactory(int i, Object obj) {
        this.providerIndex = i;
        this.provider = obj;
    }
}
