package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordListenerDispatcher_recordErrorListenersClosure2 : Function0<Set<AudioRecordErrorListener>> {
  /**
   * Concurrent set from a ConcurrentHashMap: no ordering guarantee, duplicates collapse by equals,
   * and add(null) throws.
   */
  override fun invoke(): Set<AudioRecordErrorListener> = Collections
      .newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
}
