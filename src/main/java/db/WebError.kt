package db

/** A load error of one request. */
interface WebError {
    fun getErrorCode(): Int

    fun getDescription(): CharSequence?
}
