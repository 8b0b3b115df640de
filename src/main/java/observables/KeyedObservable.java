package observables;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

public abstract class KeyedObservable<K, T> extends Observable<T> {
    public final K key;

    /**
     * The key may be null and cannot change after construction.
     */
    public KeyedObservable(@Nullable K key) {
        super();
        this.key = key;
    }

    @Nullable
    public K getKey() {
        return this.key;
    }

}
