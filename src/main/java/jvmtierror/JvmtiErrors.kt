package jvmtierror

/** Parts of the error raised when a native JVMTI call gives an unexpected result. */
object JvmtiErrors {
    const val FLAG_NATIVE_RESULT = 1

    @JvmStatic
    fun message(): String = "jvmti env call failed"

    @JvmStatic
    fun cause(): Throwable? = null

    @JvmStatic
    fun flags(): Int = FLAG_NATIVE_RESULT

    @JvmStatic
    fun marker(): String = "jvmti"
}
