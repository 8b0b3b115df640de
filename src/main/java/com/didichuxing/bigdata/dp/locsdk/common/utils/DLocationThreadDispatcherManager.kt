package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

object DLocationThreadDispatcherManager {

    val lock = ReentrantReadWriteLock()

    private val dispatchers: MutableMap<String, IThreadDispatcher> = mutableMapOf()

    fun findDispatcher(name: String): IThreadDispatcher? {
        return lock.read {
            dispatchers[name]
        }
    }

    /**
     * An existing entry under the same name is overwritten without being stopped.
     */
    fun createDispatcher(name: String): IThreadDispatcher {
        lock.writeLock().withLock {
            val dispatcher = DLocationThreadDispatcher(name)
            dispatchers[name] = dispatcher
            return dispatcher
        }
    }

    /**
     * Each dispatcher is stopped before the map is cleared; later lookups return null until one is
     * created again.
     */
    fun stopAll() {
        lock.writeLock().withLock {
            dispatchers.values.forEach {
                it.stop()
            }
            dispatchers.clear()
        }
    }

    // A registered dispatcher of another type than T is replaced by a new one.
    inline fun <reified T : IThreadDispatcher> getOrCreateDispatcher(name: String): T {
        // The write lock is reentrant, so findDispatcher and createDispatcher can take the read
        // and write locks again on this thread, making lookup and creation one atomic step.
        lock.writeLock().withLock {
            var dispatcher = findDispatcher(name) as? T
            if (dispatcher == null) {
                // createDispatcher always builds a DLocationThreadDispatcher, so this cast fails
                // unless T accepts that type.
                dispatcher = createDispatcher(name) as T
            }

            return dispatcher
        }
    }
}
