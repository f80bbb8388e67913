/*
 * create always returns the one shared factory, while each get still builds a new
 * OldRescheduleMapper.
 */
package ru.calredex.core_db_impl.db.olddb;

public final class OldRescheduleMapper_Factory implements f6.b_2<OldRescheduleMapper> {
    private static final OldRescheduleMapper_Factory INSTANCE = new OldRescheduleMapper_Factory();

    @Override
    public OldRescheduleMapper get() {
        return new OldRescheduleMapper();
    }

    public static OldRescheduleMapper_Factory create() {
        return INSTANCE;
    }
}
