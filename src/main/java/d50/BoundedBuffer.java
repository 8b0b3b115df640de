package d50;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps at most capacity items and drops the oldest to make room, reporting each dropped item to
 * the listener.
 */
public class BoundedBuffer<T> {
    public interface EvictionListener<T> {
        void onEvicted(T item);
    }

    public Deque<T> items = new LinkedList<>();
    public EvictionListener<T> listener;
    public int capacity;

    /**
     * A capacity of 0 or less leaves the field at 0. Then add() evicts every held item before
     * adding the new one, so at most one item is kept.
     */
    public BoundedBuffer(int capacity) {
        if (capacity > 0) {
            this.capacity = capacity;
        }
    }

    public void clear() {
        items.clear();
    }

    public List<T> toList() {
        return new ArrayList<>(items);
    }

    public BoundedBuffer(int capacity, EvictionListener<T> listener) {
        this(capacity);
        if (null != listener) {
            this.listener = listener;
        }
    }

    /**
     * Null items are ignored. The loop evicts from the head until there is room for one more item
     * or the buffer is empty.
     */
    public void add(T item) {
        if (null != item) {
            while (!items.isEmpty() && items.size() >= capacity) {
                T poll = items.poll();
                if (listener != null) {
                    listener.onEvicted(poll);
                }
            }
            items.add(item);
        }
    }

    public List<T> drainAll() {
        List<T> list = new ArrayList<>(items.size());
        while (items.peek() != null) {
            list.add(items.poll());
        }
        return list;
    }

    public T peek() {
        return items.peek();
    }

    public int size() {
        return items.size();
    }

    public T pollFirst() {
        return items.pollFirst();
    }

    public T peekLast() {
        return items.peekLast();
    }
}
