/*
 * Provider whose get returns a new RescheduleFormatter each call; SingletonHolder keeps one shared
 * factory.
 */
package ui;

import f6.b_2;

public final class RescheduleFormatterFactory implements b_2 {
    @Override
    public final Object get() {
        return new RescheduleFormatter();
    }

    public static final class SingletonHolder {
        public static final RescheduleFormatterFactory INSTANCE = new RescheduleFormatterFactory();
    }
}
