package app.lifecycle

import java.util.concurrent.atomic.AtomicInteger

/** Started-but-not-stopped activities of the process. */
object ForegroundCounter {
    @JvmField
    val count = AtomicInteger()
}
