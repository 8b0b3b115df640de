package h1;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide rolling window of recent status snapshots. Oldest first, with at most capacity
 * entries as long as add is the only writer.
 */
public class GnssStatusHistory {

    /**
     * The nested holder defers creating the instance until first access, and class initialisation
     * makes that creation happen only once.
     */
    public static class Holder {

        public final static GnssStatusHistory INSTANCE = new GnssStatusHistory();

        public static GnssStatusHistory getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static GnssStatusHistory getInstance() {
        return Holder.getInstance();
    }

    public void clear() {
        this.history.clear();
    }
    /**
     * Drops only one oldest entry per call, so after lowering capacity the list shrinks by one per
     * add. Example: with 5 entries and capacity 2, each add keeps the size at 5.
     */
    public void add(GnssStatusInfo statusInfo) {
        if (this.history.size() >= capacity) {
            this.history.remove(0);
        }
        this.history.add(statusInfo);
    }
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
    public List<GnssStatusInfo> getHistory() {
        // Returns a copy, so callers can iterate it while add keeps running. The stored
        // GnssStatusInfo objects are shared, not copied.
        return new ArrayList<>(this.history);
    }

    /**
     * With the default of 1, only the newest snapshot is kept.
     */
    public int capacity = 1;
    public List<GnssStatusInfo> history = new ArrayList<>();
}
