package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 * Singleton runnable, so the same instance can be posted repeatedly; each run logs and stops VDR.
 */
object StopVdrTask : Runnable {

    override fun run() {
        LogHelper.d("ESKF stop")
        JniUtils.stopVDR()
    }
}
