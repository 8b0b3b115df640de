package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.TtsPlayer
import com.didi.sdk.business.api.TtsService
import kotlin.jvm.JvmStatic

/**
 * Lazily resolved SPI dependencies used by the message audio player.
 */
class SpiDepsApi {
    companion object {

        /**
         * Lookup runs on first use and is reused afterwards, so TtsService.getInstance is not
         * called at class load.
         */
        private val ttsService by lazy { TtsService.getInstance() }

        private val reqEnv by lazy { HostConfig.getInstance() }

        @JvmStatic
        fun getReqEnvString() = reqEnv.getEnvString()

        @JvmStatic
        fun stop(taskId: Int) {
            // Resolves the service on each call instead of through the cached lazy instance,
            // unlike play and playVoice.
            TtsService.getInstance().stop(taskId)
        }


        @JvmStatic
        fun play(
            voiceData: ByteArray,
            @TtsPlayer.Priority priority: Int,
            listener: TtsPlayer.Listener,
            msgId: String,
            extInfo: String?
        ): Int = ttsService.play(voiceData, priority, listener, msgId, extInfo)


        /**
         * Same delegation and arguments as play, so both entry points behave identically.
         */
        @JvmStatic
        fun playVoice(
            voiceData: ByteArray,
            @TtsPlayer.Priority priority: Int,
            listener: TtsPlayer.Listener,
            msgId: String,
            extInfo: String?
        ): Int = ttsService.play(voiceData, priority, listener, msgId, extInfo)

    }

}
