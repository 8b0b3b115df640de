package wi0;

import java.util.Map;

/**
 * Receives tracking events; NONE is a no-op to use when no logger is set.
 */
public interface TrackingLogger {
    void logEvent(final String label);

    /**
     * The map is raw, so keys and values carry no type checks.
     */
    void logWithParams(final String label, final String param, final Map data);

    void log(final String param, final String data);

    TrackingLogger NONE = new TrackingLogger() {
        public void logEvent(final String name) {
        }

        public void logWithParams(final String name, final String data1, final Map param0) {
        }

        public void log(final String data0, final String data1) {
        }
    };
}
