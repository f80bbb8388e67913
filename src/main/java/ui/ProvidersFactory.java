/*
 * Builds a new DialogRescheduleViewModel on every get from eight providers, calling each
 * provider's get once per build. Five providers come from the constructor. The formatter,
 * calculator and date-formatter providers are fixed to shared singleton factories. The first two
 * of those create a new object per call, so each view model gets its own formatter and calculator.
 */
package ui;

import reschedule.repository.RescheduleRepository;
import data.RescheduleRepositoryFactory;
import data.RescheduleService;

import datetime.DateFormatter;
import datetime.DateFormatterFactory;

import reschedule.domain.AddRescheduleToDb;
import reschedule.domain.DeleteReschedulesFromDb;
import domain.DomainProvider;
import reschedule.domain.GetReschedulesFromDb;

import f6.b_2;

import g6.a_2;

public final class ProvidersFactory implements b_2 {
    public final a_2<RescheduleRepository> repositoryProvider;
    public final a_2<RescheduleService> serviceProvider;
    public final a_2<GetReschedulesFromDb> databaseProvider;
    public final a_2<AddRescheduleToDb> storageProvider;
    public final a_2<DeleteReschedulesFromDb> sourceProvider;
    public final a_2<DateFormatter> reminderProvider;
    public final a_2<RescheduleFormatter> formatterProvider;
    public final a_2<RescheduleCalculator> calculatorProvider;

    @Override
    public final Object get() {
        // Arguments follow the view model's constructor, not the field order: service, repository,
        // database, formatter, storage, source, calculator, then reminder. The declared types, not
        // the field names, show what each provider supplies; for example, databaseProvider yields
        // GetReschedulesFromDb.
        return new DialogRescheduleViewModel(
                serviceProvider.get(), repositoryProvider.get(), databaseProvider.get(),
                formatterProvider.get(), storageProvider.get(), sourceProvider.get(),
                calculatorProvider.get(), reminderProvider.get());
    }

    public ProvidersFactory(DomainProvider serviceProvider,
                            RescheduleRepositoryFactory repositoryProvider,
                            DomainProvider databaseProvider,
                            DomainProvider storageProvider,
                            DomainProvider sourceProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.databaseProvider = databaseProvider;
        this.storageProvider = storageProvider;
        this.sourceProvider = sourceProvider;
        this.formatterProvider = RescheduleFormatterFactory.SingletonHolder.INSTANCE;
        this.calculatorProvider = RescheduleCalculatorFactory.SingletonHolder.INSTANCE;
        this.reminderProvider = DateFormatterFactory.SingletonHolder.INSTANCE;
    }
}
