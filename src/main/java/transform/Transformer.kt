package transform

import androidx.annotation.NonNull

interface Transformer<T> {
    /**
     * Input and output share type T, so implementations can be chained.
     */
    fun apply(@NonNull x: T): T
}
