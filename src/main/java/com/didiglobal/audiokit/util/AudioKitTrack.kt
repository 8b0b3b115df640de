package com.didiglobal.audiokit.util

import com.didichuxing.omega.sdk.Omega
import java.util.HashMap

object AudioKitTrack {

    /**
     * @param errKey 对应埋点中错误key
     * @param errInfo 对应埋点中错误信息描述
     */
    fun track(errKey: String, errInfo: String) {
        // Any exception from building the params or from Omega.trackEvent is swallowed, so
        // reporting never crashes the caller.
        runCatching {
            val params = HashMap<String, Any>()
            params["err_key"] = errKey
            params["err_info"] = errInfo
            // Every error shares this one event name; err_key tells them apart.
            Omega.trackEvent("tech_audio_kit_other_error", params)
        }
    }
}
