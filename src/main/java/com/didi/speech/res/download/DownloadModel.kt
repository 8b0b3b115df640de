package com.didi.speech.res.download

/**
 * One entry of the resource list config. mode 0 downloads on launch and on demand, 1 only on
 * launch, 2 only on demand.
 */
data class DownloadModel(
    val resType: String = "",
    val resName: String = "",
    val url: String = "",
    val md5: String = "",
    val version: Int = 0,
    val minSDK: Int = 0,
    val mode: Int = 0,
    val modelInfo: String = ""
)
