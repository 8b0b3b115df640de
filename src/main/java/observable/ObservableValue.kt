package observable

interface ObservableValue<T> {

    /**
     * Nullable, so observers must handle a value that has not been set yet.
     */
    val value: T?

    fun addObserver(observer: Observer)

    fun removeObserver(observer: Observer)
}
