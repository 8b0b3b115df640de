package j7;

import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * Process-wide cache: single values for app page and trip id, and a bounded queue for VDR
 * locations.
 */
public class TrackInfoCache {

    public static final int INFO_TYPE_APPPAGE = 0x1001;
    public static final int INFO_TYPE_VDR_LOCATION = 0x1002;
    public static final int INFO_TYPE_NAVI_TRIPID = 0x1003;

    public SparseArray<Object> values = new SparseArray<Object>();

    public static final int MAX_VDR_LOCATION_COUNT = 3600;
    public SparseArray<Queue<Object>> queues;

    public static class InstanceHolder {
        public static TrackInfoCache instance = new TrackInfoCache();
    }

    public static TrackInfoCache getInstance() {
        return InstanceHolder.instance;
    }

    private TrackInfoCache() {
        queues = new SparseArray<Queue<Object>>();
        queues.put(INFO_TYPE_VDR_LOCATION, new ArrayDeque<>());
    }

    /**
     * Removes up to count entries, oldest first. Only types with a queue are allowed; others throw
     * NullPointerException.
     */
    public synchronized <T> List<T> drain(int type, Class<T> clazz, int count) {
        List<T> ret = new ArrayList<T>();

        Queue<Object> queue = queues.get(type);

        int i = 0;
        while ((!queue.isEmpty()) && i < count) {
            try {
                // Generic casts are unchecked here, so a wrong element type surfaces in the
                // caller, not in this catch.
                ret.add((T) queue.poll());

            } catch (Exception e) {
            }
            // Counts the attempt even if adding failed, so at most count entries are taken.
            i++;
        }

        return ret;
    }

    /**
     * Only INFO_TYPE_VDR_LOCATION has a queue; other types throw NullPointerException.
     */
    public synchronized int queueSize(int type) {
        return queues.get(type).size();
    }

    public synchronized Object get(int type) {
        return values.get(type);
    }

    /**
     * Unknown types are silently ignored.
     */
    public synchronized void put(int type, Object value) {
        switch (type) {
            case INFO_TYPE_NAVI_TRIPID:
            case INFO_TYPE_APPPAGE:
                values.put(type, value);
                break;

            case INFO_TYPE_VDR_LOCATION:
                Queue<Object> queue = queues.get(type);
                // Keep only the newest entries
                if (queue.size() >= MAX_VDR_LOCATION_COUNT) {
                    queue.poll();
                }
                queue.offer(value);
                break;
        }
    }

}
