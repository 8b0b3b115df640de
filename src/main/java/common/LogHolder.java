package common;

import android.util.Log;

import java.util.Locale;

/** The SDK's own logger for conversion errors: formatted lines under "Carrot_Log". */
public final class LogHolder {

    private static final JsonLogger LOGGER = new JsonLogger();

    private LogHolder() {
    }

    public static JsonLogger getLogger() {
        return LOGGER;
    }

    public static final class JsonLogger {
        public void log(String format, Object... args) {
            String text;
            try {
                text = String.format(Locale.US, format, args);
            } catch (RuntimeException e) {
                text = format;
            }
            Log.w("Carrot_Log", text);
        }
    }
}
