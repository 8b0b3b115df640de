package com.peltelin.driver.rallator

import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.permission.PermissionUtils
import bh.DmcMsgHandler as DmcMsgListener
import ch.DmcMsg
import securitycall.SecurityCallManager

//安全呼叫消息接收处理
class SecurityCallMessageHandler : DmcMsgListener<SecurityCallEntity> {

    override fun getTargetMsgTypes(): IntArray {
        // Only messages of type 990005 are delivered to onReceived.
        return intArrayOf(990005)
    }

    override fun onReceived(dmcMsg: DmcMsg<SecurityCallEntity>) {
        val securityCallEntity = dmcMsg.data ?: return
        securityCallEntity.let {
            // Without call permission, NO_PERMISSION is reported with no callback and no call is
            // started.
            if (!PermissionUtils.hasCallPermission()) {
                RallaTorStatusReporter.reportCallStatus(
                    securityCallEntity.phoneId, securityCallEntity.phoneType,
                    CallStatus.Status.NO_PERMISSION.getState(), securityCallEntity.oid, null
                )
                return
            }
            // A message that arrives while a call is in progress is dropped, with no status
            // report.
            if (SecurityCallManager.getInstance().isCallInProgress()) {
                return
            }
            // The flag is set before startCall, so later messages already see the call as busy.
            SecurityCallManager.getInstance().setCallInProgress(true)
            SecurityCallManager.getInstance().startCall(securityCallEntity)
        }
    }
}
