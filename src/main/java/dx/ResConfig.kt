package dx

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken
import gx.ResConfigLog
import gx.ConfigStore
import gx.JsonParser
import java.lang.reflect.Type

object ResConfig {

    const val SPEECH_RES_CONFIG = "Android_detect_res_download"
    const val KEY_RES_LIST = "resList"
    const val KEY_ENABLE_TRACK = "resEnableTrack"

    /**
     * Returns an empty mutable list for null-equivalent empty JSON, parse failure or a null parse
     * result.
     */
    fun <T> parseList(json: String, type: Type): List<T> {
        if (TextUtils.isEmpty(json)) {
            return mutableListOf()
        }

        // Any throwable from parsing is logged and turned into an empty list, so bad config never
        // propagates.
        val modeList = try {
            JsonParser.fromJson<List<T>>(json, type)
        } catch (tr: Throwable) {
            ResConfigLog.logError("config json error:${Log.getStackTraceString(tr)}")
            null
        }

        return if (modeList == null) {
            mutableListOf()
        } else {
            modeList
        }
    }

    fun isResDownloadEnabled() : Boolean {
        return ConfigStore.isEnabled(SPEECH_RES_CONFIG)
    }
    
    fun isEnableTrack(): Boolean {
        // Defaults to 1, so tracking stays on when the param is absent; the cast throws if the
        // stored value is not an Int.
        return ConfigStore.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1) as Int == 1
    }

    fun getResList(): List<DownloadModel> {
        // Falls back to the built-in default list JSON when the config has no resList entry.
        val resJson = ConfigStore.getParam(
            SPEECH_RES_CONFIG,
            KEY_RES_LIST,
            ResDefaults.defaultResList()
        ) as String

        // The anonymous TypeToken subclass keeps the generic List<DownloadModel> type that erasure
        // would lose.
        val type = object : TypeToken<List<DownloadModel>>() {}.type
        val resList = parseList<DownloadModel>(resJson, type)

        ResConfigLog.log("download res list:$resList")

        return resList
    }

}
