/*
 * ReminderRepositoryFactory asks it for the mapper each repository reads old rows with.
 */
package reminders;

/**
 * Stateless; the shared INSTANCE returns a new OldReminderMapper on every get.
 */
public final class OldReminderMapperFactory implements f6.b_2<OldReminderMapper> {
    @Override
    public OldReminderMapper get() {
        return new OldReminderMapper();
    }

    /**
     * INSTANCE is created when InstanceHolder is first touched, not before.
     */
    public static final class InstanceHolder {
        public static final OldReminderMapperFactory INSTANCE = new OldReminderMapperFactory();
    }
}
