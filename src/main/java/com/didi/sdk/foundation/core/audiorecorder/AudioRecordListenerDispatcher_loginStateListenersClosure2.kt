package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordListenerDispatcher_loginStateListenersClosure2 :
  Function0<Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener>> {
  /**
   * A ConcurrentHashMap backs this set, so add(null) throws, duplicates by equals are stored once,
   * and iteration order is not defined.
   */
  override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
    return Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, Boolean>())
  }
}
