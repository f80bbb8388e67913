/*
 * Stateless listener; a only null-checks its argument through getClass() and does nothing else.
 */
package analytics;

import t5.a_2;
import t5.b_2;

public final class NoOpListener implements b_2 {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override // t5.b_2
    public final void a(a_2 analyticsBridge) {
        analyticsBridge.getClass();
    }
}
