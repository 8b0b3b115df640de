package uk0

/**
 * Compares two entries of `entrySize` bytes, one stored in each of the given
 * byte arrays at the given indexes.
 */
internal interface ByteArrayComparator {

    /**
     * Returns negative, zero or positive like Comparator, comparing entrySize bytes from each
     * index.
     */
    fun compare(
        entrySize: Int,
        o1Array: ByteArray, o1Index: Int,
        o2Array: ByteArray, o2Index: Int
    ): Int
}
