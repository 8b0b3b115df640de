package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.VoicePriority
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil

class AudioPlayer @JvmOverloads constructor(
    var listener: VoiceLoadListener? = null
) {

    private var playVoiceListener: PlayVoiceListener? = null

    /**
     * Plays a voice url from AnnounceCache when cached, otherwise downloads it; playVoiceListener
     * gets first refusal and listener is the fallback. Empty url fails at once.
     */
    @JvmOverloads
    fun startPlay(
        msgId: String? = null,
        voiceUrl: String?,
        @VoicePriority.Priority priority: Int = 3,
        extInfo: String? = null,
        isMemoryCache: Boolean = true
    ) {
        if (TextUtil.isEmpty(voiceUrl)) {
            playVoiceListener?.onPlayFailed()
            return
        }

        // A download for this url is already in progress
        if (AnnounceCache.getInstance().isPlaying(voiceUrl)) {
            return
        }

        if (AnnounceCache.getInstance().exists(voiceUrl)) {
            val hit = playVoiceListener?.handleVoice(
                voiceUrl,
                msgId,
                AnnounceCache.getInstance().readBytes(voiceUrl),
                priority,
                extInfo
            )

            // A null playVoiceListener or a false result both hand the data to listener, so only
            // an explicit true consumes it.
            if (hit != true) {
                listener?.onCacheHit(
                    voiceUrl,
                    msgId,
                    AnnounceCache.getInstance().readBytes(voiceUrl),
                    priority,
                    extInfo
                )
            }

            return
        }

        // State 1 marks the url as in flight so repeat calls return early until removeState runs.
        AnnounceCache.getInstance().setState(voiceUrl, 1)
        val voiceDownloader = VoiceDownloader()
        voiceDownloader.download(object : NetRequestCallback<ByteArray> {

            override fun onReceiveResponse(url: String?, data: ByteArray?) {
                AnnounceCache.getInstance().cacheBytes(url, data, isMemoryCache)

                // A cancel recorded while the download ran suppresses playback, but the data is
                // still cached above.
                if (!AnnounceCache.getInstance().isDownOnly(url)) {
                    val consumed = playVoiceListener?.handleVoice(
                        url,
                        msgId,
                        data,
                        priority,
                        extInfo
                    )

                    if (consumed != true) {
                        listener?.onDownloaded(url, msgId, data, priority, extInfo)
                    }
                }

                AnnounceCache.getInstance().removeState(url)
            }

            override fun onReceiveError(url: String?, response: BaseNetResponse) {
                // On error the in-flight state set above is removed so the url can be retried.
                AnnounceCache.getInstance().removeState(voiceUrl)
                playVoiceListener?.onPlayFailed()
            }
        }, voiceUrl!!)
    }

    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        this.playVoiceListener = playVoiceListener
    }
}
