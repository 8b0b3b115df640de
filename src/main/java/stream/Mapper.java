package stream;

import annotations.NonNull;

/**
 * Maps a whole upstream Source to a single result value.
 */
public interface Mapper<T, R> {
   @NonNull
   R apply(@NonNull Source<T> upstream);
}
