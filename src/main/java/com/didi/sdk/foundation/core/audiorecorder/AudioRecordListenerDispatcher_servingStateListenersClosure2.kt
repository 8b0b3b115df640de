package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordListenerDispatcher_servingStateListenersClosure2 :
  Function0<Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>> {
  /**
   * Concurrent set: listeners may register or unregister from any thread, even mid-notification;
   * an equal listener is kept once and null throws NullPointerException.
   */
  override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
    return Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener, Boolean>())
  }
}
