package com.peltelin.driver.rallator

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.Schedulers

/**
 * 通话状态上报
 */
class RallaTorStatusReporter {

    companion object {

        @JvmStatic
        fun reportCallStatus(
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            oid: String?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            // The upload runs asynchronously, off the caller's thread. The callback is passed on
            // unchanged and may be null.
            Schedulers.runAsync {
                uploadCallStatus(oid, phoneId, phoneType, status, callback)
            }
        }

        /**
         * Here oid comes first, unlike in reportCallStatus, so the call above reorders the
         * arguments. Keep both orders in step when adding parameters.
         */
        private fun uploadCallStatus(
            oid: String?,
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            // Null arguments are handed to putParam as they are, not filtered out here.
            val builder = NetParam.Builder()
                .setHost(HostConfig.getInstance().getCommonApiHost())
                .setApi("dUploadCallStatus")
                .putParam("oid", oid)
                .putParam("phone_id", phoneId)
                .putParam("phone_type", phoneType)
                .putParam("status", status)
            NetRequestManager.getInstance().sendRequest(builder.build(), callback)
        }
    }
}
