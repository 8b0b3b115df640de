package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordListenerDispatcher_ttsListenersClosure2 :
  Function0<Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener>> {
  /**
   * Backed by ConcurrentHashMap, so iteration never throws ConcurrentModificationException, order
   * is unspecified and null listeners are rejected.
   */
  override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
    return Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener, Boolean>())
  }
}
