package gu

import java.util.concurrent.Callable

/**
 * A Callable under its own type name, with no added members.
 */
interface ResultCallable<T> : Callable<T>
