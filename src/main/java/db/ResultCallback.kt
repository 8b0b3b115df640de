package db

/** Gets the result of something the page asked for (files chosen, a permission). */
fun interface ResultCallback<T> {
    fun onReceiveValue(value: T?)
}
