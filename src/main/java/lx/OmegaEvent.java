package lx;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an Omega event id, label, attributes and Event, all copied from a Builder.
 */
public class OmegaEvent {

    public String eventId;
    public String eventLabel;
    public Map<String, Object> attrs;
    public Event event;

    /**
     * Takes the Builder's attrs map itself rather than a copy, so putAttr calls after build also
     * change this event.
     */
    public OmegaEvent(Builder builder) {
        this.eventId = Builder.getEventId(builder);
        this.eventLabel = Builder.getEventLabel(builder);
        this.attrs = Builder.getAttrs(builder);
        this.event = Builder.getEvent(builder);
    }


    public Event getEvent() {
        return this.event;
    }


    public Map<String, Object> getAttrs() {
        return this.attrs;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getEventLabel() {
        return this.eventLabel;
    }

    @Override
    public String toString() {
        return "OmegaEvent{" +
                "eventId='" + this.eventId + '\'' +
                ", eventLabel='" + this.eventLabel + '\'' +
                ", attrs=" + this.attrs +
                ", event=" + this.event +
                '}';
    }


    /**
     * eventLabel starts as an empty string and attrs as an empty HashMap. eventId and event stay
     * null unless they are set.
     */
    public static class Builder {

        public String eventId;
        public String eventLabel = "";
        public Map<String, Object> attrs = new HashMap<>();
        public Event event;


        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }


        public Builder event(Event event) {
            this.event = event;
            return this;
        }


        public Builder eventLabel(String eventLabel) {
            this.eventLabel = eventLabel;
            return this;
        }

        /**
         * A repeated key replaces the earlier value, as HashMap.put does.
         */
        public Builder putAttr(String k, Object v) {
            this.attrs.put(k, v);
            return this;
        }


        /**
         * Each build shares the Builder's attrs map with the new event.
         */
        public OmegaEvent build() {
            return new OmegaEvent(this);
        }

        public static String getEventId(Builder builder) {
            return builder.eventId;
        }

        public static String getEventLabel(Builder builder) {
            return builder.eventLabel;
        }

        /**
         * Returns a raw Map. The constructor assigns it to Map<String, Object> with an unchecked
         * conversion.
         */
        public static Map getAttrs(Builder builder) {
            return builder.attrs;
        }

        public static Event getEvent(Builder builder) {
            return builder.event;
        }
    }
}
