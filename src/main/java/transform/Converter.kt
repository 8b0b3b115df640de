package transform

interface Converter<T> {
    /**
     * The result has the same type as the input, so T never changes.
     */
    fun convert(input: T): T
}
