package pb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.didi.onehybrid.FusionEngine
import gc.UrlUtils
import ib.BaseWebViewClient
import ic.Logger
import mc.Config
import ya.HybridView

/**
 * Web view client that hands urls of configured app schemes to the system.
 */
class SchemeInterceptor : BaseWebViewClient() {

    private val TAG = "SchemeItem"

    /**
     * Comma-separated prefixes from config. An empty value yields one empty entry, which the blank
     * check below skips.
     */
    private var mSchemeIntent: Array<String> = Config.dataSource("passenger_fusion_scheme_intent", "scheme", "").split(",".toRegex()).toTypedArray()

    private fun schemeToIntent(context: Context?, url: String?): Boolean {
        // http(s) urls are only handed to the browser when they are apk links
        if (UrlUtils.isHttp(url)) {
            if (url != null) {
                val urlSuffix = url.substring(url.lastIndexOf(".") + 1)
                if (urlSuffix == "apk") {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.data = Uri.parse(url)
                        context?.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The url is consumed even if no activity started, so the web view never loads
                    // the apk link itself.
                    return true
                }
            }
            return false
        }
        var launchFailed = false
        try {
            for (scheme in mSchemeIntent) {
                Logger.log(TAG, "scheme *********** :$scheme")
                // Prefix match where the first hit wins. Blank entries are skipped because they
                // would match every url.
                if (scheme.isNotBlank() && (url != null && url.startsWith(scheme))) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        if (context !is Activity) {
                            // Starting an activity from a non-Activity context requires a new
                            // task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        Logger.log(TAG, "scheme $scheme hit go to app")
                        context?.startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        // the target app could not be started, e.g. it is not installed
                        launchFailed = true
                        // A failed launch ends the search, so the remaining schemes are not tried.
                        break
                    }

                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        // No configured scheme matched, so the web view loads the url as usual.
        if (!launchFailed) {
            return false
        }

        if (context != null) {
            try {
                Toast.makeText(context, "应用未安装", Toast.LENGTH_LONG).show()
            } catch (e: Throwable) {
                e.printStackTrace()
                return false
            }

        }
        // After a failed launch the url stays consumed, even with no context to show the toast.
        return true
    }

    override fun shouldOverrideUrlLoading(view: HybridView?, url: String?): Boolean {

        Logger.log(TAG, "shouldOverrideUrlLoading(url) enter ... , url is : $url")

        // Schemes are intercepted only when the FusionEngine check accepts the current page url. A
        // null view or page url falls back to default handling.
        return if (view?.url?.let { FusionEngine.getHooks().getWhitelist().isAllowed(it) } == true
                && schemeToIntent(view?.activity, url)) {
            Logger.log(TAG, "shouldOverrideUrlLoading schemeToIntent ...")
            true
        } else super.shouldOverrideUrlLoading(view, url)
    }

}
