package config

import android.app.Activity

/** What the host app tells the watermark module: its watermark request URL, page ids and event sampling. */
interface PageInfoProvider {
    /** Replaces the watermark request's URL; null keeps it. */
    val url: String?

    fun getPageId(activity: Activity): String?

    /** Sampling rate of watermark events in (0, 1); any other value tracks every event. */
    fun getSampleRate(): Float?
}
