package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.thread.ThreadMode
import com.didi.sdk.foundation.push.SpiDepsApi
import org.json.JSONObject

/**
 * Base of the HH push listeners: the message bytes are UTF-8 JSON, parsed and given to
 * onReceive on the main thread; bytes that are not a JSON object give null.
 */
abstract class HhAbsNormalDiPushListener : AbsPushRcvDataListener() {

    override fun getPushType(): Int = 0

    override fun dispatchThreadMode(): ThreadMode = ThreadMode.MAIN

    abstract fun onReceive(data: JSONObject?)

    final override fun onReceive(data: ByteArray?) {
        val json = data?.let {
            try {
                JSONObject(String(it, Charsets.UTF_8))
            } catch (e: Exception) {
                SpiDepsApi.logWarn(TAG, "not a JSON push: " + e.localizedMessage)
                null
            }
        }
        onReceive(json)
    }

    companion object {
        private const val TAG = "HhAbsNormalDiPushListener"
    }
}
