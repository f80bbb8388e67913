package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

/**
 * Dispatches events from app to subscribers.
 */
public interface EventDispatcher {

    /**
     * Declares no members, so implementing it adds no behavior to dispatch.
     */
    interface Marker {
    }

    /**
     * Logs an "_ae" event for the "clx" origin with the given parameters.
     *
     * @param bundle Mapping of event parameters and their values.
     */
    void logEvent(Bundle bundle);

    /**
     * Registers a subscriber for the given origin.
     *
     * @return null if the origin is blocked, already registered or not supported.
     */
    RegistrationHandle register(String name, AnalyticsConnectorListener listener);
}
