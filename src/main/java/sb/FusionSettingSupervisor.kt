package sb

import android.content.Context
import com.didi.onehybrid.BridgeInvoke
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage
import ic.Logger
import jb.Interceptor
import mc.RemoteConfig
import org.json.JSONObject
import ya.HybridWebView

/**
 * 融合配置类，所有的配置都可以在这来获取，其中包含：
 * 1、内部设置 {@linkplain FusionEngine}<br />
 * 2、用户业务层设置 {@linkplain FusionBusinessSetting}<br />
 * 3、用户资源请求拦截器设置 {@linkplain ResourceSetting}<br />
 * 4、用户离线包设置 {@linkplain OfflineBundleSetting}<br />
 * 5、用户bridge设置 {@linkplain BridgeSetting}<br />
 */
class FusionSettingSupervisor(
    private val resourceSetting: ResourceSetting?,
    private val fusionBusinessSetting: FusionBusinessSetting?,
    private val offlineBundleSetting: OfflineBundleSetting?,
    private val bridgeSetting: BridgeSetting?
) {
    private val TAG = "FusionSettingSupervisor"

    companion object {
        /**
         * Shared by every instance; each new cache fill adds that instance's default types to this
         * set, so it only grows.
         */
        private val defaultMimeType = mutableSetOf(
            "application/javascript",
            "application/ecmascript",
            "application/x-ecmascript",
            "application/x-javascript",
            "text/ecmascript",
            "text/javascript",
            "text/javascript1.0",
            "text/javascript1.1",
            "text/javascript1.2",
            "text/javascript1.3",
            "text/javascript1.4",
            "text/javascript1.5",
            "text/jscript",
            "text/livescript",
            "text/x-ecmascript",
            "text/x-javascript",
            "image/gif",
            "image/jpeg",
            "image/png",
            "image/bmp",
            "image/webp",
            "image/tiff",
            "image/vnd.microsoft.icon",
            "image/x-icon",
            "text/css",
            "application/octet-stream"
        )
    }

    /**
     * 用于存放hook的url，从配置中读取进来的
     */
    private val mHookUrlList = mutableListOf<String>()

    /**
     * 配置调用的js信息接口列表
     */
    private val bridgeInvokes = mutableListOf<BridgeInvoke>()

    /**
     * 资源拦截器的集合
     */
    private val mInterceptor = mutableListOf<Interceptor>()

    private var mOfflineOpen = false

    /**
     * Offline Interceptor 缓存
     */
    private var mOfflineInterceptor: Interceptor? = null

    init {
        // The engine's BridgeInvoke goes first, so it receives every dispatch before the business
        // bridge.
        bridgeInvokes.add(FusionEngine.getInstance().getBridgeInvoke())
        // 业务层注入JsCall调用
        bridgeSetting?.let { bridgeInvokes.add(it) }
        val hookUrl =
            RemoteConfig.getParam("fusion_url_protocol_hook", "whitelist_android", "") as String
        // For example, "a.com,b.com,a.com" yields two entries, since toSet drops repeats.
        if (hookUrl.isNotEmpty()) {
            // 逗号分割
            mHookUrlList.addAll(hookUrl.split(",").toSet())
        }
    }

    fun getHeaders(): MutableMap<String, String> {
        val headers = FusionEngine.getInstance().getBusinessSetting().getHeaders()
        // Business headers are added after the engine's, so a shared key takes the business value.
        return fusionBusinessSetting?.let {
            it.getHeaders()?.let { map ->
                headers.putAll(map)
            }
            headers
        } ?: headers
    }

    fun getUserAgent(): String {
        return FusionEngine.getInstance().getOfflineBundleSetting().getUserAgent()
    }

    private var closeInterceptRemind = false

    /**
     * 是否关闭拦截弹窗提醒
     * @param isClose 是否关闭
     */
    fun setCloseInterceptRemind(isClose: Boolean) {
        this.closeInterceptRemind = isClose
    }

    fun getCloseInterceptRemind(): Boolean {
        return closeInterceptRemind
    }

    fun dispatchInvoke(invokeMessage: InvokeMessage) {
        for (bridgeInvoke in bridgeInvokes) {
            bridgeInvoke.onInvoke(invokeMessage)
        }
    }

    fun dispatchInvokeResult(invokeMessage: InvokeMessage) {
        for (bridgeInvoke in bridgeInvokes) {
            bridgeInvoke.onInvokeResult(invokeMessage)
        }
    }

    /**
     * @return versionCode versionName 获取sdk和客户端的版本信息
     */
    fun getVersionInfo(): String {
        var versionInfo = FusionEngine.getInstance().getBusinessSetting().getVersionInfo()
        // For example, engine "100 1.0" and business "200 2.0" give "100 1.0 200 2.0".
        return fusionBusinessSetting?.let {
            it.getVersionInfo()?.let {
                versionInfo += " $it"
            }
            versionInfo
        } ?: versionInfo
    }

    fun shouldInterceptUrl(url: String): Boolean {
        return offlineBundleSetting?.let {
            offlineBundleSetting.shouldInterceptUrl(
                url
            )
        } ?: FusionEngine.getInstance().getOfflineBundleSetting().shouldInterceptUrl(url)
    }

    fun getInterceptors(): List<Interceptor> {
        // The list is built only while empty, engine interceptor first, then the client's; if both
        // are null, the build is retried on every call.
        if (mInterceptor.isEmpty()) {
            val embedInterceptor =
                FusionEngine.getInstance().getResourceSetting().getInterceptor()
            // Skips adding the same interceptor instance twice when engine and client return the
            // same one.
            if (embedInterceptor != null && !mInterceptor.contains(embedInterceptor)) {
                mInterceptor.add(embedInterceptor)
            }
            resourceSetting?.let {
                val clientInterceptor = it.getInterceptor()
                if (clientInterceptor != null && !mInterceptor.contains(clientInterceptor)) {
                    mInterceptor.add(clientInterceptor)
                }
            }
        }
        return mInterceptor
    }

    fun shouldInterceptRequest(
        view: HybridWebView?,
        url: String?
    ): Boolean {
        // The engine is always asked, even when the client answer replaces it.
        val embedInterceptor = FusionEngine.getInstance().getResourceSetting()
            .shouldInterceptRequest(view, url)
        // The client setting decides when present; the engine answer is used only when
        // resourceSetting is null.
        return resourceSetting?.shouldInterceptRequest(view, url) ?: embedInterceptor
    }

    fun reportPerformance(url: String, performance: JSONObject) {
        fusionBusinessSetting?.reportPerformance(url, performance)
    }

    fun isOfflineUrl(context: Context, url: String): Boolean {
        val isOfflineUrl = FusionEngine.getInstance().getBusinessSetting()
            .isOfflineUrl(context, url)
        // The business setting can only add offline urls, never veto the engine's.
        val isBusinessOfflineUrl = fusionBusinessSetting?.isOfflineUrl(context, url) ?: false
        return isOfflineUrl || isBusinessOfflineUrl
    }

    fun transformUrl(url: String): String {
        val sdkUrl =
            FusionEngine.getInstance().getBusinessSetting().transformUrl(url)
        if (fusionBusinessSetting != null) {
            // The business transform receives the engine-transformed url; a null result keeps the
            // engine url.
            return fusionBusinessSetting.transformUrl(sdkUrl) ?: sdkUrl
        }
        return sdkUrl
    }

    fun getVersionCode(): Int {
        val versionCode = FusionEngine.getInstance().getOfflineBundleSetting().getVersionCode()
        return versionCode
    }

    fun getChannel(): String {
        return FusionEngine.getInstance().getOfflineBundleSetting().getChannel()
    }

    fun getAppKey(): String {
        return FusionEngine.getInstance().getOfflineBundleSetting().getAppKey()
    }

    /**
     * 是否开启离线包开启配置
     */
    fun isOfflineEnabled(): Boolean {
        // The client setting overrides the engine only when resourceSetting is present.
        val offlineOpen = resourceSetting?.isOfflineEnabled()
            ?: FusionEngine.getInstance().getResourceSetting().isOfflineEnabled()
        return offlineOpen
    }

    fun setOfflineOpen(open: Boolean) {
        this.mOfflineOpen = open
    }

    fun getOfflineOpen(): Boolean {
        return mOfflineOpen
    }

    fun getOfflineInterceptor(): Interceptor? {
        // A non-null interceptor is kept for later calls; a null result leaves the lookup to run
        // again next time.
        if (mOfflineInterceptor == null) {
            var offlineInterceptor = offlineBundleSetting?.getOfflineInterceptor()
            if (offlineInterceptor == null) {
                //使用sdk内置的
                offlineInterceptor =
                    FusionEngine.getInstance().getOfflineBundleSetting().getOfflineInterceptor()
            }
            this.mOfflineInterceptor = offlineInterceptor
        }
        Logger.log(TAG, "OfflineInterceptor is $mOfflineInterceptor")
        return mOfflineInterceptor
    }

    /**
     * 判断当前 url 是否是需要 hook 的 url
     */
    fun isHookUrl(url: String?): Boolean {
        // Substring match against any entry; a null url never matches.
        return mHookUrlList.any { url?.contains(it) ?: false }
    }

    private var cacheMimeType: Set<String> = emptySet()
    /**
     * The argument to containsMimeType only forces the cache to fill; its result is ignored.
     */
    fun getMimeTypes(): Set<String> {
        // 用于初始化 cacheMimeType
        containsMimeType("mimeType: String")
        return cacheMimeType
    }

    /**
     * 判断是否包含的mimetype
     */
    fun containsMimeType(mimeType: String): Boolean {
        // The cache is filled once on first use and never refreshed, so later changes to either
        // resource setting are not seen.
        if (cacheMimeType.isEmpty()) {
            val mimeTypeSet = mutableSetOf<String>()
            mimeTypeSet.addAll(
                FusionEngine.getInstance().getResourceSetting().getMimeTypes()
            )
            resourceSetting?.getMimeTypes()
                ?.let { mimeTypeSet.addAll(it) }
            // This writes into the companion set, so types added here also appear for later
            // instances.
            defaultMimeType.addAll(FusionEngine.getInstance().getResourceSetting().getDefaultMimeTypes())
            resourceSetting?.getDefaultMimeTypes()
                ?.let { defaultMimeType.addAll(it) }
            // For example, the engine adding "video/mp4" as a MIME type and "font/woff" as a
            // default puts both in the cache beside the built-in types.
            cacheMimeType = defaultMimeType.union(mimeTypeSet)
        }
        return cacheMimeType.contains(mimeType)
    }
}
