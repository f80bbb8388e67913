/*
 * Builds one of five objects, selected by the kind given at construction, from three providers
 * held in fixed slots. Every call to get() constructs a new instance, and the arguments come from
 * firstProvider, secondProvider and thirdProvider, in that order. Kinds 0 to 3 each map to one
 * type, and every other value falls through to DateTimePickerUseCase. Each provider's result is
 * cast to the type that the chosen constructor needs. A provider wired to a slot of the wrong type
 * fails with a ClassCastException only when get() runs.
 */
package app.ui;

import android.content.Context;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

import calendar.account.GoogleAccountManager;

import datepicker.DatePickerRepository;

import datetime.DateTimePickerUseCase;

import f6.b_2;

import factory.ErrorHandler;

import g6.a_2;

import services.PlayServicesAvailability;
import playservices.PlayServicesStatus;

import preferences.PreferencesApi;

import app.reminder.api.NotificationChannelManager;

import timepicker.TimePickerRepository;

import usecase.DatePickerDialogUseCase;
import events.usecase.ServicesAvailabilityUseCase;

public final class ServiceFactory implements b_2 {

    public final a_2 firstProvider;
    public final int kind;
    public final a_2 secondProvider;
    public final a_2 thirdProvider;

    /**
     * The parameter order differs from the field order; kind comes last here.
     */
    public ServiceFactory(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // Java evaluates constructor arguments left to right, so the providers are always
                // queried first, second, then third.
                return new MainViewModel((NotificationChannelManager) firstProvider.get(), (PreferencesApi) secondProvider.get(), (PlayServicesStatus) thirdProvider.get());
            case 1:
                return new ServicesAvailabilityUseCase((ErrorHandler) firstProvider.get(), (PreferencesApi) secondProvider.get(), (PlayServicesAvailability) thirdProvider.get());
            case 2:
                return new DatePickerDialogUseCase((ErrorHandler) firstProvider.get(), (PreferencesApi) secondProvider.get(), (DatePickerRepository) thirdProvider.get());
            case 3:
                // Unlike the other kinds, this one takes no PreferencesApi in the second slot; it
                // takes an HttpTransport there instead.
                return new GoogleAccountManager((Context) firstProvider.get(), (HttpTransport) secondProvider.get(), (JsonFactory) thirdProvider.get());
            default:
                // Any kind above 3, and any negative kind, ends up here.
                return new DateTimePickerUseCase((ErrorHandler) firstProvider.get(), (PreferencesApi) secondProvider.get(), (TimePickerRepository) thirdProvider.get());
        }
    }
}
