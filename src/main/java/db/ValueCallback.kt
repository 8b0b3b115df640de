package db

/**
 * Delivers one result of type T to the caller.
 */
interface ValueCallback<T>: BaseCallback {

  fun onReceiveValue(value: T)
}
