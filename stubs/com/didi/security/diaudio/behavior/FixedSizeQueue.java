// Stand-in for the face-voice SDK's bounded queue: keeps the latest items up to its size, the oldest dropped first.
package com.didi.security.diaudio.behavior;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FixedSizeQueue<T> {
    private final int size;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public FixedSizeQueue(int size) {
        this.size = size;
    }

    public synchronized void append(T item) {
        items.addLast(item);
        while (items.size() > size) {
            items.removeFirst();
        }
    }

    public synchronized void reset() {
        items.clear();
    }

    public synchronized List<T> snapshot() {
        return new ArrayList<>(items);
    }
}
