package d50;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.model.TimestampedData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import q50.CommonUtils;
import q50.SecurityLogger;

/**
 * Keeps timestamped items for a time window and can drop items that repeat the last timestamp or
 * arrive too soon after it.
 */
public class CacheCollection<T extends TimestampedData> {

    public static final String TAG = "CacheCollection";

    public long expiryMillis;
    public boolean allowDuplicates;
    public T lastItem;
    public Queue<T> items = new ConcurrentLinkedQueue<>();
    public long duplicateIntervalMillis = 0L;


    public CacheCollection(long expiryMillis, boolean allowDuplicates) {
        this.expiryMillis = expiryMillis;
        this.allowDuplicates = allowDuplicates;
    }

    public CacheCollection(long expiryMillis) {
        this(expiryMillis, true);
    }

    public List<T> toList() {
        return new ArrayList<>(items);
    }

    public void clear() {
        items.clear();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public T peek() {
        return items.peek();
    }

    /**
     * Returns items with startMillis <= timestamp < endMillis, in insertion order. A zero or
     * negative bound, or an end not after the start, gives an empty list.
     */
    public List<T> getBetween(long startMillis, long endMillis) {
        SecurityLogger.info("[CacheCollection] startMillis: "
                + startMillis
                + " endMillis: " + endMillis + " size: " + items.size());
        List<T> result = new LinkedList<>();
        if (startMillis <= 0L || endMillis <= 0L || endMillis <= startMillis) {
            return result;
        }

        for (T d : items) {
            if (d.getTimeStamp() >= startMillis && d.getTimeStamp() < endMillis) {
                result.add(d);
            }
        }
        return result;
    }

    public void setDuplicateIntervalMillis(long duplicateIntervalMillis) {
        this.duplicateIntervalMillis = duplicateIntervalMillis;
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    /**
     * Null items are dropped. An item is kept only if it passes both the interval check and the
     * duplicate check. Old items are then evicted with expiryMillis, and lastItem moves to the new
     * item.
     */
    public void add(T item) {
        if (null != item && isOutsideInterval(item) && isNewTimestamp(item)) {
            items.add(item);
            CommonUtils.evictExpired(items, expiryMillis);
            lastItem = item;
        }
    }

    /**
     * With duplicates disallowed, an item whose timestamp equals the last accepted one is
     * rejected. The first item is always accepted.
     */
    public final boolean isNewTimestamp(@NonNull T item) {
        if (allowDuplicates) {
            return true;
        } else {
            return lastItem == null || item.getTimeStamp() != lastItem.getTimeStamp();
        }
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }

    @Nullable
    public T getLastItem() {
        return lastItem;
    }

    /**
     * Polls until the queue is empty, so items added during the drain may also be returned.
     */
    public List<T> drainAll() {
        List<T> list = new LinkedList<>();
        TimestampedData item;
        while ((item = items.poll()) != null) {
            list.add((T) item);
        }
        return list;
    }

    public int size() {
        return items.size();
    }

    /**
     * Returns at most count items from the tail. For example, with 10 items and count 3, the first
     * 7 are skipped.
     */
    public List<T> getLast(int count) {
        List<T> list = new ArrayList<>(count);
        int temp = items.size() - count;
        final int skip = temp < 0 ? 0 : temp;

        int i = 0;
        for (T d : items) {
            if (++i > skip) {
                list.add(d);
            }
        }
        return list;
    }

    public void setExpiryMillis(long expiryMillis) {
        this.expiryMillis = expiryMillis;
    }

    /**
     * Compares the oldest item's age with outdateMillis. An empty cache never counts as expired.
     */
    public boolean isExpired(long outdateMillis) {
        T cache = peek();
        return cache != null && System.currentTimeMillis() - cache.getTimeStamp() >= outdateMillis;
    }

    /**
     * Rejects an item whose timestamp is strictly after the last one but less than
     * duplicateIntervalMillis later. Equal or earlier timestamps pass this check, and an interval
     * of 0 turns the check off.
     */
    public final boolean isOutsideInterval(@NonNull T item) {
        if (duplicateIntervalMillis > 0 && lastItem != null) {
            long duration = item.getTimeStamp() - lastItem.getTimeStamp();
            if (duration > 0L && duration < duplicateIntervalMillis) {
                return false;
            }
        }
        return true;
    }

    public long getDuplicateIntervalMillis() {
        return duplicateIntervalMillis;
    }
}
