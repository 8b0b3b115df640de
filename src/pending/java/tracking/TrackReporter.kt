package tracking

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import java.util.HashMap
import trackcore.TrackHandle
import trackmodel.ModuleInfo

/**
 * 创建 track 对象并上报指标事件（自动注入 o_xenv）
 */
internal object TrackReporter {

    fun createTrack(
        moduleName: String? = null,
        moduleVersion: String? = null,
        pageUrl: String? = null
    ): TrackHandle {
        return TrackHandle(
            ModuleInfo().apply {
                // Every track is tagged with this fixed SDK type and version.
                this.sdkType = "Offline"
                this.sdkVersion = "1.9.4"
                // Null or empty module fields are skipped, so the ModuleInfo defaults stay in
                // place.
                if (!TextUtils.isEmpty(moduleName)) {
                    this.moduleName = moduleName
                }
                if (!TextUtils.isEmpty(moduleVersion)) {
                    this.moduleVersion = moduleVersion
                }
                if (!TextUtils.isEmpty(pageUrl)) {
                    this.pageUrl = pageUrl
                }
            }
        )
    }

    /** 统一构建 track 公共 params（自动注入 o_xenv） */
    fun buildParams(pkgType: String?): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        // A null or empty pkgType leaves o_pkgtype out, so the !! below cannot fail.
        if (!TextUtils.isEmpty(pkgType)) {
            params["o_pkgtype"] = pkgType!!
        }
        // o_xenv is read afresh from the download config on every call rather than cached.
        params["o_xenv"] = DownloadMgr.getConfig().getXEnv()
        return params
    }

    /** 上报自定义指标事件（自动注入公共字段） */
    fun reportIndicator(
        track: TrackHandle,
        indicator: EngineItem.CommonIndicator
    ) {
        // Only o_xenv is sent here; o_pkgtype from buildParams is not added.
        val params = hashMapOf<String, Any>()
        params["o_xenv"] = DownloadMgr.getConfig().getXEnv()
        track.trackIndicator(indicator, params)
    }

    /** 上报结果事件 */
    fun reportResult(
        track: TrackHandle,
        indicator: EngineItem.CommonIndicator,
        success: Boolean,
        errorMsg: String = "",
        errorCode: Int = 0
    ) {
        val params = hashMapOf<String, Any>()
        params["o_xenv"] = DownloadMgr.getConfig().getXEnv()
        // errorMsg "" and errorCode 0 are the defaults passed when the caller gives none, such as
        // on success.
        track.trackResult(indicator, success, errorMsg, errorCode, params)
    }
}
