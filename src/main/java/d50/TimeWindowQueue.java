package d50;

import com.didichuxing.tracklib.model.TimestampedData;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Samples of the last window (by their own timestamps): adding one drops those older than the
 * newest sample's time minus the window.
 */
public class TimeWindowQueue<T extends TimestampedData> {
    private final long windowMillis;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public TimeWindowQueue(long windowMillis) {
        this.windowMillis = windowMillis;
    }

    public synchronized void add(T item) {
        if (item == null) {
            return;
        }
        items.addLast(item);
        long oldest = item.getTimeStamp() - windowMillis;
        while (!items.isEmpty() && items.peekFirst().getTimeStamp() < oldest) {
            items.pollFirst();
        }
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    /** Takes every sample out, oldest first. */
    public synchronized List<T> drainAll() {
        List<T> out = new ArrayList<>(items);
        items.clear();
        return out;
    }
}
