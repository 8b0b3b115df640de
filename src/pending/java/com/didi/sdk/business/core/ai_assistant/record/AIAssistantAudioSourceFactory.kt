package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import ipc.IpcManager

class AIAssistantAudioSourceFactory {

    /**
     * 创建音频源实例
     */
    fun createAudioSource(): AudioSource? {
        val provider = AudioSourceProvider.fromFactory(this)
        return provider?.let { AudioSourceWrapper(it) }
    }

    fun isRecording(): Boolean {
        // A failure querying the recorder counts as not recording, so the IPC check still decides
        // the result.
        return try{
            AudioRecordService.getInstance().isRecording()
        }catch (t:Throwable){
            false
        } || isIpcConnected()
    }

    /**
     * Any exception from the IPC manager is reported as not connected.
     */
    fun isIpcConnected(): Boolean {
        return try{
            IpcManager.current().isConnected()
        }catch (t:Throwable){
            false
        }
    }
}
