package dataobserver;

/** Told each new value of the data it observes. */
public interface DataObserver<T> {
    void onChanged(T data);
}
