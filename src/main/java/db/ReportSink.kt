package db

/** Where the container's reports go, and whether they may. */
interface ReportSink {
    val tag: Any?

    fun setAllowReporting(allow: Boolean)

    fun setEnabled(enable: Boolean)

    fun setReport(on: Boolean)
}
