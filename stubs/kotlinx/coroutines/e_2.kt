// Stands in for the renamed Dispatchers accessors of the shrunk coroutines library; answers the real dispatchers.
package kotlinx.coroutines

object e_2 {
    /** The CPU dispatcher. */
    @JvmStatic
    fun hundredsixtyninepeuprxs(): CoroutineDispatcher = Dispatchers.Default

    /** The blocking-I/O dispatcher. */
    @JvmStatic
    fun hundredsixtyninepjvdafsd(): CoroutineDispatcher = Dispatchers.IO
}
