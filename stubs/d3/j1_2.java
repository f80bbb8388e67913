// Stand-in: the shrunk measurement service of the analytics connector; b() runs a task, which hands
// its event on to the real AppMeasurementSdk.
package d3;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class j1_2 {
    public final AppMeasurementSdk sdk;

    public j1_2(AppMeasurementSdk sdk) {
        this.sdk = sdk;
    }

    public void b(Runnable task) {
        task.run();
    }
}
