package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordListenerDispatcher_onlineStateListenersClosure2 :
  Function0<Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener>> {
  /**
   * Backed by ConcurrentHashMap: concurrent register and unregister are allowed, iteration is
   * weakly consistent and may miss listeners added meanwhile, and null is rejected.
   */
  override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
    return Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>())
  }
}
