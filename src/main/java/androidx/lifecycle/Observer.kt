package androidx.lifecycle

/**
 * Receives each new value T of the observed data; a fun interface so a lambda can serve as the
 * observer.
 */
fun interface Observer<T> {
    fun onChanged(value: T)
}
