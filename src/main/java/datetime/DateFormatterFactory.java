/*
 * get always returns the same DateFormatter object. SingletonHolder creates one factory, when that
 * nested class is first used.
 */
package datetime;

import f6.b_2;

/**
 * The shared INSTANCE provides the DateFormatter object.
 */
public final class DateFormatterFactory implements b_2<DateFormatter> {
    @Override
    public DateFormatter get() {
        return DateFormatter.INSTANCE;
    }

    public static final class SingletonHolder {
        public static final DateFormatterFactory INSTANCE = new DateFormatterFactory();
    }
}
