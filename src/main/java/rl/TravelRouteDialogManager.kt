package rl

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.api.HUDUtil
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ActivityUtil
import com.didi.sdk.tools.utils.TextUtil
import kotlin.jvm.JvmStatic
import ml.SfcTravelRequests
import ol.TravelRouteDialogFragment

/**
 * Keeps at most one route dialog reference, shared by every caller in the process.
 */
object TravelRouteDialogManager {

    private var mDialogFragment: TravelRouteDialogFragment? = null
    const val TAG = "TravelRouteDialogManager -> "

    @JvmStatic
    fun dismissDialog() {
        // A dialog that is not showing keeps its reference here; only a showing one is dismissed
        // and cleared.
        mDialogFragment?.let {
            if (!it.isShowing) {
                return
            }
            mDialogFragment?.dismiss()
            mDialogFragment = null
        }
    }

    @JvmStatic
    fun queryRoute(travelId: String?) {
        // An empty or null travel id returns before the loading indicator appears, so there is
        // nothing to hide.
        if (TextUtil.isEmpty(travelId)) {
            return
        }
        HUDUtil.getInstance().showGlobalLoading()
        SfcTravelRequests().queryRoute(travelId, object : NetRequestCallback<SFCQueryRouteResponse?> {
            override fun onReceiveResponse(
                s: String?,
                response: SFCQueryRouteResponse?
            ) {
                // The loading indicator is hidden on every response path, both success and
                // failure, before anything else happens.
                HUDUtil.getInstance().hideGlobalLoading()
                // A dialog is shown only when the response exists, has a dialog model and reports
                // errno 0; anything else shows the server message.
                if (response!=null && response.getDialogModel() !=null && response.errno==0){
                    showRouteDialog(travelId.toString(), response.getDialogModel() )
                } else {
                    ErrorToaster.getInstance().showError(response?.errmsg)
                }
            }

            override fun onReceiveError(s: String?, response: BaseNetResponse?) {
                HUDUtil.getInstance().hideGlobalLoading()
                ErrorToaster.getInstance().showError(response?.errmsg)
            }

        })
    }

    private fun showRouteDialog(travelId: String, model: SFCRouteDialogModel) {
        mDialogFragment?.let {
            // A second request while a dialog is still showing is dropped, which prevents stacked
            // dialogs.
            if (it.isShowing) {
                AppLogger.getLogger().info(TAG, "HomeDmcCenterDialogFragment isShowing")
                return
            }
        }
        val topActivity = ActivityTracker.getInstance().getTopActivity()
        if (ActivityUtil.isActivityInvalid(topActivity)) {
            AppLogger.getLogger().info(TAG, "HomeDmcCenterDialogFragment topActivity is illegal")
            return
        }
        // Only a FragmentActivity can host the dialog; any other top activity ends the call with a
        // log line.
        val fragmentManager: FragmentManager? =
            if (topActivity is FragmentActivity) topActivity.supportFragmentManager else null

        if (fragmentManager == null) {
            AppLogger.getLogger().info(
                TAG,
                "HomeDmcCenterDialogFragment topActivity not is FragmentActivity, or fragmentManager == null"
            )
            return
        }
        val dialogFragment = TravelRouteDialogFragment.newInstance(travelId, model)
        dialogFragment.setOnDismissListener(object : TravelRouteDialogFragment.OnDismissListener {
            override fun onDismiss() {
                // The reference is cleared on dismissal, so a later query can show a new dialog.
                mDialogFragment = null
            }
        })
        dialogFragment.showDialog(fragmentManager)

        // The reference is assigned after showDialog, so it points at a dialog that has already
        // been handed to the fragment manager.
        mDialogFragment = dialogFragment
    }
}
