package com.didiglobal.watermark.view

import com.didiglobal.watermark.model.WatermarkResponse

/** The watermark shown over the app's pages: the last watermark answer; it is on once one with data came. */
object WatermarkViewManager {
    @JvmStatic
    @Volatile
    var watermarkResponse: WatermarkResponse? = null

    @JvmStatic
    fun isEnabled(): Boolean = watermarkResponse?.data != null
}
