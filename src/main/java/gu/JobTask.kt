package gu

import hu.ExecutorLogger

class JobTask {
    private val job: Runnable?
    private val task: (() -> Unit)?

    constructor(job: () -> Unit) {
        this.task = job
        this.job = null
    }

    constructor(job: Runnable) {
        this.job = job
        this.task = null
    }

    /**
     * Runs whichever of the two was set; reports an error if neither or both are set.
     */
    internal fun execute() {
        // Exactly one must be non-null. Any other state is only logged, and nothing runs.
        if (job == null && task != null) {
            task.invoke()
        } else if (job != null && task == null) {
            job.run()
        } else {
            ExecutorLogger.error("you must set job or task.")
        }
    }
}
