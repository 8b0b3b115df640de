package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import logging.Logger
import java.io.File

class SpeechResManager private constructor() {

    companion object {
        val instance: SpeechResManager by lazy { SpeechResManager() }
    }

    lateinit var context: Context

    fun init(context: Context) {
        // Keeps the application context so a stored reference never holds an Activity alive.
        this.context = context.applicationContext
        Logger.setEnabled(true)

        // sp init
        SpeechResSP.instance.init(this.context)
        Logger.log("speech res init")

        // download manager init
        SpeechResDownloadManager.instance.initialize(this.context)
        SpeechResDownloadManager.instance.startDownloadRes()
    }

    /**
     * 获取助手资源，本地文件不存在且 needDownload 为 true 时触发下载
     * @param resType 资源类型
     */
    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        // The elapsed time logged below covers the store lookup and the file existence check.
        val start = System.currentTimeMillis()
        val res = SpeechResSP.instance.getAssistantRes(resType)
        // 不存在下载
        if (!File(res.path).exists() && needDownload) {
            SpeechResDownloadManager.instance.startDownloadRes(resType)
        }
        val end = System.currentTimeMillis()
        Logger.log("$resType: get assistant res cost:${end - start}")
        return res
    }

    /**
     * 获取语音合成资源，本地文件不存在且 needDownload 为 true 时触发下载
     * @param resType 资源类型
     */
    fun getTtsRes(resType: String, needDownload: Boolean = true): TTSRes {
        val start = System.currentTimeMillis()
        val res = SpeechResSP.instance.getTtsRes(resType)
        // 不存在下载
        if (!File(res.path).exists() && needDownload) {
            SpeechResDownloadManager.instance.startDownloadRes(resType)
        }
        val end = System.currentTimeMillis()
        Logger.log("$resType: get tts res cost:${end - start}")
        return res
    }
}
