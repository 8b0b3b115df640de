package p60;

import java.util.HashMap;

public abstract class Reporter {
    public abstract void report(HashMap<String, Object> content);
    public void onEvent(String eventName, HashMap<String, Object> attrs) {}
    /**
     * Default reporter that drops every report; onEvent is also a no-op.
     */
    public static Reporter NONE = new Reporter() {
        @Override
        public void report(HashMap<String, Object> content) {
        }
    };
}
