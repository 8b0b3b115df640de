package fu

/** Thread-pool settings of the executors: core/size limits, keep-alive, tracing, priorities and strategy. */
data class ExecutorConfig(
    val cpuCoreOpt: Int,
    val ioMaxSize: Int,
    val cpuCacheSize: Int,
    val keepAliveTime: Long,
    val trace: Boolean,
    val cpuPriority: Int,
    val ioPriority: Int,
    val strategy: Int
)
