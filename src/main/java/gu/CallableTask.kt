package gu

import hu.ExecutorLogger
import java.util.concurrent.Callable

class CallableTask<T> {
    private val job: Callable<T>?
    private val task: (() -> T)?

    constructor(job: () -> T) {
        this.task = job
        this.job = null
    }

    constructor(job: Callable<T>) {
        this.job = job
        this.task = null
    }

    /**
     * Returns the result of whichever of the two was set, or null after reporting an error
     * if neither or both are set.
     */
    internal fun execute(): T? {
        // A null return can mean either a logged misconfiguration or a legitimate null result when
        // T is nullable.
        return if (job == null && task != null) {
            task.invoke()
        } else if (job != null && task == null) {
            job.call()
        } else {
            ExecutorLogger.error("you must set job or task on Call.")
            null
        }
    }
}
