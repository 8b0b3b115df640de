@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package closeables

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.internal.InlineOnly

public typealias AutoCloseable = java.lang.AutoCloseable

@SinceKotlin("2.0")
@InlineOnly
public inline fun autoCloseable(crossinline closeAction: () -> Unit): AutoCloseable =
    object : AutoCloseable {
        override fun close() {
            closeAction()
        }
    }

@PublishedApi
@SinceKotlin("1.2")
internal fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) = when {
    // A null resource is skipped without error.
    closeable == null -> {}
    cause == null -> closeable.close()
    else ->
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            // The original failure stays primary, and the close failure is attached to it as
            // suppressed.
            cause.addSuppressed(closeException)
        }
}

@OptIn(ExperimentalContracts::class)
@SinceKotlin("1.2")
@InlineOnly
public inline fun <T : AutoCloseable?, R> T.useResource(block: (T) -> R): R {
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }
    // Records the block's failure so that closeFinally can keep it primary.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        // Closes exactly once, whether block returns or throws.
        closeFinally(this, exception)
    }
}
