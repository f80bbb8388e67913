/*
 * Keeps a map of per-origin subscribers around one g3.a_2 measurement object and forwards "_ae"
 * events for the "clx" origin to it. register accepts only the names "fiam" and "clx", wrapping
 * the measurement and listener in y4.c_2 or y4.e_2 and storing the wrapper under the name. Names
 * found in y4.a_2.c, and names that already hold a subscriber, get null. logEvent checks three
 * sets in y4.a_2 before passing the bundle to the measurement's a field.
 */
package analytics;

import android.os.Bundle;

import d3.d1_2;
import d3.j1_2;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

/**
 * Dispatches events from app to subscribers.
 */
public final class EventDispatcherImpl implements EventDispatcher {
    public static volatile EventDispatcherImpl instance;
    public final g3.a_2 appMeasurement;
    /**
     * Maps an origin name to its subscriber wrapper; this class only adds entries and never
     * removes them.
     */
    public final ConcurrentHashMap listeners;

    public EventDispatcherImpl(g3.a_2 measurement) {
        Preconditions.checkNotNull(measurement);
        this.appMeasurement = measurement;
        this.listeners = new ConcurrentHashMap<>();
    }

    @Override // analytics.EventDispatcher
    public final RegistrationHandle register(String name, AnalyticsConnectorListener listener) {
        Object scionSubscriber;
        boolean registered = false;
        if (y4.a_2.c.contains(name)) {
            return null;
        }
        // An empty name skips the duplicate check, but it also matches neither supported name
        // below, so it still ends with null.
        if (!name.isEmpty() && this.listeners.containsKey(name) && this.listeners.get(name) != null) {
            registered = true;
        }
        if (registered) {
            return null;
        }
        g3.a_2 measurement = this.appMeasurement;
        if ("fiam".equals(name)) {
            scionSubscriber = new y4.c_2(measurement, listener);
        } else if (!"clx".equals(name)) {
            scionSubscriber = null;
        } else {
            scionSubscriber = new y4.e_2(measurement, listener);
        }
        if (scionSubscriber != null) {
            this.listeners.put(name, scionSubscriber);
            return new RegistrationHandle();
        }
        return null;
    }

    @Override // analytics.EventDispatcher
    public final void logEvent(Bundle bundle) {
        if (y4.a_2.c.contains("clx")) {
            return;
        }
        // The event is skipped when "_ae" is blocked or the bundle holds a blocked key
        boolean allowed = true;
        if (y4.a_2.b.contains("_ae")) {
            allowed = false;
        } else {
            Iterator iterator = y4.a_2.d.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    if (bundle.containsKey((String) iterator.next())) {
                        allowed = false;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (allowed) {
            // The bundle belongs to the caller and is changed in place, so the caller sees "_r"
            // afterwards.
            bundle.putLong("_r", 1L);
            j1_2 service = this.appMeasurement.a;
            // getClass() throws NullPointerException when the measurement's a field is null,
            // before any d1_2 is built.
            service.getClass();
            service.b(new d1_2(service, "clx", "_ae", bundle, true));
        }
    }
}
