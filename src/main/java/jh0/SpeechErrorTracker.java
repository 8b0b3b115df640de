package jh0;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** The speech detector's error reports: each becomes one tracked event. */
public final class SpeechErrorTracker {

    public static final String EVENT_ERROR = "speech_detect_error";

    private static final ErrorReporter REPORTER = new ErrorReporter();

    private SpeechErrorTracker() {
    }

    public static ErrorReporter dataSource() {
        return REPORTER;
    }

    public static final class ErrorReporter {

        /** code, what failed, the stack trace, and the data it failed on. */
        public void reportError(long code, String what, String stack, String detail) {
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("code", code);
            attrs.put("what", what);
            attrs.put("stack", stack);
            attrs.put("detail", detail);
            Omega.trackEvent(EVENT_ERROR, attrs);
        }
    }
}
