package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordListenerDispatcher_recordStateListenersClosure2 : Function0<Set<AudioRecordStateListener>> {
  /**
   * Each call returns a new set safe for concurrent add, remove and iteration; null listeners are
   * rejected.
   */
  override fun invoke(): Set<AudioRecordStateListener> {
    return Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
  }
}
