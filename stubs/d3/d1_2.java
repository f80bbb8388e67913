// Stand-in: the shrunk log-event task of the measurement service; it logs the event through the
// service's AppMeasurementSdk.
package d3;

import android.os.Bundle;

public final class d1_2 implements Runnable {
    private final j1_2 service;
    private final String origin;
    private final String name;
    private final Bundle params;

    public d1_2(j1_2 service, String origin, String name, Bundle params, boolean unused) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        service.sdk.logEvent(origin, name, params);
    }
}
