package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordListenerDispatcher_orderOrStateListenersClosure2 :
  Function0<Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener>> {
  /**
   * A fresh concurrent set per call; adding an equal listener twice keeps one entry, so it is
   * notified once, and nulls throw.
   */
  override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
    return Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener, Boolean>())
  }
}
