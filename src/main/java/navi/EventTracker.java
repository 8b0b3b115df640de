package navi;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class EventTracker {

    /**
     * One shared Random serves both sampling helpers.
     */
    public static final Random random = new Random();

    /**
     * 根据百分比采样
     */
    public static boolean isSampled(int percent) {
        // Values of 100 or more always sample and values of 0 or less never do. This also keeps
        // nextInt from being given a bound it does not accept.
        if (percent >= 100) {
            return true;
        }
        if (percent <= 0) {
            return false;
        }
        // nextInt(100) returns 0..99, so exactly `percent` of the 100 outcomes pass. For example,
        // 30 passes on 0..29.
        return random.nextInt(100) < percent;
    }

    /**
     * 根据千分比采样
     */
    public static boolean isSampledPermille(int permille) {
        // Same rule as isSampled but per thousand. For example, 5 passes on 0..4 out of 1000,
        // which is 0.5%.
        if (permille >= 1000) {
            return true;
        }
        if (permille <= 0) {
            return false;
        }
        return random.nextInt(1000) < permille;
    }

    public static EventBuilder createEvent(String eventName) {
        return new EventBuilder(eventName);
    }

    public static class EventBuilder {
        public final String eventName;
        /**
         * Later putAttr or putAttrs calls with the same key overwrite earlier values.
         */
        public final Map<String, Object> attrs = new HashMap<>();

        public EventBuilder(String eventName) {
            this.eventName = eventName;
        }

        public EventBuilder putAttr(String key, Object value) {
            attrs.put(key, value);
            return this;
        }

        public EventBuilder putAttrs(Map<String, Object> attrs) {
            this.attrs.putAll(attrs);
            return this;
        }

        /**
         * Returns the live map, not a copy. Changes made through it show up in the next track().
         */
        public Map<String, Object> getAttrs() {
            return attrs;
        }

        /**
         * A new Event is built on every call, so track() can be called more than once on one
         * builder.
         */
        public void track() {
            Event event = new Event(eventName);
            // The network type is added before the caller's attributes. A caller attribute with
            // the same key may replace it.
            event.putNetType();
            event.putAllAttrs(attrs);
            Omega.trackEvent(event);
        }
    }
}
