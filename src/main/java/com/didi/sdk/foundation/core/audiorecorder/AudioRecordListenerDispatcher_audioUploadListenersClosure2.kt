package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordListenerDispatcher_audioUploadListenersClosure2 : Function0<Set<AudioRecordUploadListener>> {
  /**
   * Returns a new concurrent set: listeners can be added or removed while it is iterated, and null
   * is rejected.
   */
  override fun invoke(): Set<AudioRecordUploadListener> {
    return Collections
        .newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
  }
}
