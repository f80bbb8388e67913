// Stand-in: the shrunk subscriber that the analytics connector keeps for origin "clx": it holds the
// measurement SDK and the listener that the origin registered.
package y4;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

public final class e_2 {
    public final g3.a_2 measurement;
    public final AnalyticsConnectorListener listener;

    public e_2(g3.a_2 measurement, AnalyticsConnectorListener listener) {
        this.measurement = measurement;
        this.listener = listener;
    }
}
