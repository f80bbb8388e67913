// Stand-in: the shrunk name of Firebase's AnalyticsConnectorListener; a thin subtype of the real
// interface.
package b5;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public interface c_2 extends AnalyticsConnector.AnalyticsConnectorListener {
}
