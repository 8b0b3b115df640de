package bk0

/**
 * Covariant in R, so a provider of a subtype can stand in for its supertype.
 */
interface ResultProvider<out R> : Function<R> {
    operator fun invoke(): R
}
