package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordListenerDispatcher_recordDurationListenersClosure2 :
  Function0<Set<AudioRecordDurationListener>> {
  /**
   * Thread-safe set with weakly consistent iteration, so removing a listener during notification
   * does not throw; null is rejected.
   */
  override fun invoke(): Set<AudioRecordDurationListener> {
    return Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
  }
}
