package db

/**
 * Every callback exposes an optional tag, which the wrappers pass through from their delegates.
 */
interface BaseCallback {
  fun tag(): Any?
}
