package db

/**
 * Passes every toggle to the wrapped delegate without storing or filtering it.
 */
class DelegatingReportSink(private val delegate: ReportSink) : ReportSink {

    override val tag: Any?
        get() = delegate.tag

    override fun setAllowReporting(allow: Boolean) = delegate.setAllowReporting(allow)

    override fun setEnabled(enable: Boolean) = delegate.setEnabled(enable)

    override fun setReport(on: Boolean) = delegate.setReport(on)
}
