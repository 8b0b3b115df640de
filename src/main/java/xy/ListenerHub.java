package xy;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The VDR module's hub: hands the GNSS collector's measurement text to its listeners while it has
 * any, and the data fed to the engine (sensor bytes, route ids) to the trace recorder.
 */
public final class ListenerHub {
    public static final ListenerHub instance = new ListenerHub();

    private final CopyOnWriteArraySet<StringEventListener> listeners = new CopyOnWriteArraySet<>();
    private final GnssResultListener relay = result -> {
        for (StringEventListener listener : listeners) {
            listener.onEvent(result);
        }
    };

    private ListenerHub() {
    }

    public synchronized void addListener(StringEventListener listener) {
        if (listeners.add(listener) && listeners.size() == 1) {
            GnssCollector.getInstance().addListener(relay);
        }
    }

    public synchronized void removeListener(StringEventListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            GnssCollector.getInstance().removeListener(relay);
        }
    }

    /** Sensor bytes (with no route ids) or the route ids (with no bytes) that went to the engine. */
    public void dispatch(byte[] data, long[] routeIds, long currentRouteId) {
        SensorTraceManager.getInstance().onEngineData(data, routeIds, currentRouteId);
    }
}
