package filter;

import androidx.annotation.NonNull;

/**
 * Predicate over messages; message is declared non-null.
 */
public interface Filter<T> {

    boolean accept(@NonNull T message);
}
