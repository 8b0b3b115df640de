package com.didi.speech.res.download

import app.download.DownloadListener
import com.xiaoju.speech.download.DownloadError
import utils.SpeechLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes the waiting download with the file path, or with a SpeechDownloadException. */
class DownloadCallback(private val continuation: Continuation<String?>) : DownloadListener {
    // The manager may report an error more than once for one download; only the first answer counts.
    private var resumed = false

    @Synchronized
    override fun onComplete(path: String, md5: String) {
        if (resumed) return
        resumed = true
        continuation.resume(path)
    }

    @Synchronized
    override fun onError(e: Exception, error: DownloadError) {
        if (resumed) return
        resumed = true
        continuation.resumeWithException(SpeechDownloadException(error, e))
    }

    override fun onProgress(total: Long, downloaded: Long) {
        SpeechLogger.info("download progress:$downloaded/$total")
    }
}
