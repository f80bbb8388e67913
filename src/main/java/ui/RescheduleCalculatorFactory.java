/*
 * Provider whose get returns a new RescheduleCalculator each call; SingletonHolder keeps one
 * shared factory.
 */
package ui;

import f6.b_2;

public final class RescheduleCalculatorFactory implements b_2 {
    @Override
    public final Object get() {
        return new RescheduleCalculator();
    }

    public static final class SingletonHolder {
        public static final RescheduleCalculatorFactory INSTANCE = new RescheduleCalculatorFactory();
    }
}
