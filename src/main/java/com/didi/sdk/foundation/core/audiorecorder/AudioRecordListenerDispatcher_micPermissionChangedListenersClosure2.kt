package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordListenerDispatcher_micPermissionChangedListenersClosure2 :
  Function0<Set<MicPermissionCheckCallback>> {
  /**
   * Each call yields a separate thread-safe set; iterating it never throws
   * ConcurrentModificationException and null callbacks are rejected.
   */
  override fun invoke(): Set<MicPermissionCheckCallback> {
    return Collections
        .newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
  }
}
