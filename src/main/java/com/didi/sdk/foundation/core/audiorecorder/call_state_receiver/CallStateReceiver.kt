package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver

import android.content.Context
import android.media.AudioManager

/** Whether a phone or VoIP call holds the audio now (the recorder fails to start during one). */
object CallStateReceiver {
    @JvmStatic
    fun isInCall(context: Context): Boolean {
        val mode = (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.mode
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
