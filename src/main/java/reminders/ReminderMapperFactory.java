/*
 * ReminderRepositoryFactory takes one to give each new repository its ReminderMapper.
 */
package reminders;

/**
 * Stateless; the shared INSTANCE returns a new ReminderMapper on every get.
 */
public final class ReminderMapperFactory implements f6.b_2<ReminderMapper> {
    @Override
    public ReminderMapper get() {
        return new ReminderMapper();
    }

    /**
     * INSTANCE is created when InstanceHolder is first touched, not before.
     */
    public static final class InstanceHolder {
        public static final ReminderMapperFactory INSTANCE = new ReminderMapperFactory();
    }
}
