package db

/** Gets the value of a script run in a page; defaultValue stands in when the page gives none. */
interface JsValueCallback<T> {
    fun defaultValue(): Any?

    fun onReceiveValue(value: T)
}
