package p50;

/**
 * Immutable two-value holder; either value may be null.
 */
public class Pair<T, K> {
    public final T first;
    public final K second;

    public Pair(T first, K second) {
        this.first = first;
        this.second = second;
    }
}
