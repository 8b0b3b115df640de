package flowables;

import annotations.Nullable;

import reactive.Flowable;

/**
 * A Flowable that has been grouped by some key value.
 *
 * @param <K> the key type
 * @param <T> the source element type
 */
public abstract class KeyedFlowable<K, T> extends Flowable<T> {

    /** The key. */
    public final K key;

    /**
     * Indicates this resource represents a particular key mapped from the source.
     * @param key the key
     */
    public KeyedFlowable(@Nullable K key) {
        // The key may be null. It is stored as given, and getKey returns it unchanged.
        this.key = key;
    }

    /**
     * Returns the key that identifies the group of this flowable.
     *
     * @return the key that identifies this flowable
     */
    @Nullable
    public K getKey() {
        return key;
    }

}
