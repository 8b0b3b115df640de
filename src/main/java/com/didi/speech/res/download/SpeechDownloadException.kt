package com.didi.speech.res.download

import com.xiaoju.speech.download.DownloadError

/** A failed download with the kind of failure. */
class SpeechDownloadException(val error: DownloadError, cause: Throwable?) :
    Exception("${error.msg}: ${cause?.message}", cause)
