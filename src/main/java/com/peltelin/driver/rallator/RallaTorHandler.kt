package com.peltelin.driver.rallator

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Handles a smart call's status change: the status goes to the server.
 */
object RallaTorHandler {

    @JvmStatic
    fun handle(
        phoneId: String?,
        phoneType: Int?,
        callStatus: Int?,
        oid: String?,
        callback: NetRequestCallback<BaseNetResponse>?
    ) {
        RallaTorStatusReporter.reportCallStatus(phoneId, phoneType, callStatus, oid, callback)
    }
}
