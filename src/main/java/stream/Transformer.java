package stream;

import annotations.NonNull;

/**
 * Turns one Source into another, possibly with a different element type.
 */
public interface Transformer<Upstream, Downstream> {
   @NonNull
   Source<Downstream> transform(@NonNull Source<Upstream> upstream);
}
