package wi0;

/**
 * Mutable holder; a new record has timestamp 0 and a null label until set.
 */
public class TrackingRecord {
    public long timestamp;
    public String label;

    public TrackingRecord() {
        this.timestamp = 0L;
        this.label = null;
    }
}
