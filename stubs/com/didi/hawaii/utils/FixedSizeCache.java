// Stand-in for the navigation engine's bounded cache: keeps the newest `capacity` items in insertion order.
package com.didi.hawaii.utils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FixedSizeCache<T> {
    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public FixedSizeCache(int capacity) {
        this.capacity = Math.max(1, capacity);
    }

    /** Adds an item, dropping the oldest once full. */
    public synchronized void add(T item) {
        if (items.size() >= capacity) items.pollFirst();
        items.addLast(item);
    }

    public synchronized void clear() {
        items.clear();
    }

    /** A copy, oldest first. */
    public synchronized List<T> getAll() {
        return new ArrayList<>(items);
    }
}
