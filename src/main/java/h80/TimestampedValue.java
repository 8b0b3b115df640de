package h80;

/**
 * Mutable pair of a timestamp and an int value; both fields are public and settable, so holders
 * may change it in place.
 */
public class TimestampedValue {

    public long timestamp;

    public int value;

    public TimestampedValue(long timestamp, int value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
