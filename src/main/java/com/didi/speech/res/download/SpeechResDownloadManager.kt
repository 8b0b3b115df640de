package com.didi.speech.res.download

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.SpeechSaveRes
import com.didi.speech.res.store.TTSRes
import com.xiaoju.speech.download.DownloadError
import dx.ResConfig
import app.download.DownloadManager
import report.DownloadReporter
import restype.SpeechResType
import utils.FileUtils
import utils.GsonUtils
import utils.SpeechLogger
import utils.ZipUtils
import java.io.File
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 语音资源下载管理类
 */
class SpeechResDownloadManager private constructor() {
    private val threadPool: ExecutorService by lazy {
        createThreadPool()
    }
    private lateinit var context: Context
    private lateinit var rootDir: String
    private lateinit var downloadingMap: HashMap<String, Boolean>

    companion object {
        val instance: SpeechResDownloadManager by lazy {
            SpeechResDownloadManager()
        }
    }

    /**
     * Must run before any download call; rootDir, context and downloadingMap are lateinit and
     * throw if read first.
     */
    fun initialize(context: Context) {
        this.context = context
        this.rootDir = FileUtils.getRecordDir(context, "speech_res")
        this.downloadingMap = hashMapOf()
        SpeechLogger.info("download dir:$rootDir")
    }

    fun startDownloadRes() {
        SpeechLogger.info("start download while app launch")
        GlobalScope.launch(
            threadPool.asCoroutineDispatcher() + DownloadExceptionHandler(
                CoroutineExceptionHandler
            ), block = {
                // 启动时下载全部资源
                downloadRes(downloadMode = 1, downloadAll = true)
            })
    }


    fun startDownloadRes(resType: String) {
        SpeechLogger.info("start download by lazy")
        GlobalScope.launch(threadPool.asCoroutineDispatcher() + LazyDownloadExceptionHandler(
            CoroutineExceptionHandler), block = {
            downloadRes(resType = resType, downloadMode = 2)
        })
    }

    private suspend fun downloadRes(
        resType: String = "",
        downloadMode: Int,
        downloadAll: Boolean = false
    ) {
        SpeechLogger.info("res type:$resType, download mode:$downloadMode, download all:$downloadAll")
        val downloadResList = ResConfig.getResList()
        downloadResList.forEach { model ->
            SpeechLogger.info("${model.resType}: download mode config:${model.mode}, download mode:$downloadMode")
            // 下载配置支持特定模式可下载以及默认模式可下载
            if (model.mode != 0 && model.mode != downloadMode) {
                // 不支持的下载模式
                return@forEach
            }

            // A lazy call with the default empty resType and downloadAll false matches no resource
            // unless a config entry has an empty resType.
            if (resType != model.resType && !downloadAll ) {
                SpeechLogger.info("${model.resType}: no need download, version:${model.version}")
                // 不属于该资源且不是下载全部资源，则不需要下载
                return@forEach
            }

            if (needDownload(model)) {
                // 需要下载
                SpeechLogger.info("${model.resType}: need download, version:${model.version}")
                download(model)
            } else {
                SpeechLogger.info("${model.resType}: no new version, version:${model.version}")
            }
            // Runs even when nothing was downloaded, so a stale old path left by an earlier update
            // is still cleaned up.
            deleteOldRes(model)
        }
    }

    private fun deleteOldRes(model: DownloadModel) {
        // Resource types that are neither TTS nor assistant fall back to an empty SpeechSaveRes.
        var localRes = SpeechSaveRes()
        if (SpeechResType.isTTS(model.resType)) {
            localRes = SpeechResSP.get().getTtsRes(model.resType)
        } else if (SpeechResType.isAssistant(model.resType)){
            localRes = SpeechResSP.get().getAssistantRes(model.resType)
        }
        val oldPath = localRes.getOldPath()
        val newPath = localRes.getPath()
        SpeechLogger.info("${model.resType}: ready delete old res:$oldPath")
        // Deletion is limited to paths under rootDir and never removes the path currently in use.
        // The parent directory is deleted, i.e. the resType_version folder the resource was
        // unzipped into.
        if (oldPath.startsWith(rootDir) && oldPath != newPath) {
            val oldFile = File(oldPath).parentFile
            if (oldFile != null && oldFile.exists()) {
                FileUtils.deleteDir(oldFile)
                SpeechLogger.info("${model.resType}: delete old res:$oldFile")
            } else {
                SpeechLogger.info("${model.resType}: delete old res not exists:$oldFile")
            }
        } else {
            SpeechLogger.info("${model.resType}: need not delete old res:$oldPath")
        }
    }

    private fun needDownload(model: DownloadModel): Boolean {
        var localRes = SpeechSaveRes()
        if (SpeechResType.isTTS(model.resType)) {
            localRes = SpeechResSP.get().getTtsRes(model.resType)
        } else if (SpeechResType.isAssistant(model.resType)){
            localRes = SpeechResSP.get().getAssistantRes(model.resType)
        }
        // Must stay equal to the value written by setSdkVersion in updateCache, otherwise
        // isSDKDowngrade compares against a different scale.
        val sdkVersion = 100
        val validSdkVersion = sdkVersion >= model.minSDK
        // Downgrade only counts when both the running SDK version is lower than the one recorded
        // with the local copy and the configured version is older than the local one; e.g. local
        // version 5 saved at sdk 120, config version 4, sdk 100, gives true.
        val isSDKDowngrade = sdkVersion < localRes.getSdkVersion() && model.version <  localRes.getVersion()
        val isNewVersion = model.version > localRes.getVersion()
        val isFileExists = !TextUtils.isEmpty(localRes.getPath()) && File(localRes.getPath()).exists()
        SpeechLogger.info("${model.resType}: check need download, version:${model.version}, local version:${localRes.getVersion()}, local sdkVersion:${localRes.getSdkVersion()}, local path:${localRes.getPath()}, " +
                "sdkVersion:$sdkVersion, config minSDK:${model.minSDK}, sdkVersionMatch:$validSdkVersion, hasNewVersion:$isNewVersion, " +
                "isSDKDowngrade:$isSDKDowngrade, isFileExists:$isFileExists")

        // 只要新版本或SDK版本降低了以及不存在都需要进行下载
        return validSdkVersion && (isNewVersion || isSDKDowngrade || !isFileExists)
    }

    private suspend fun download(model: DownloadModel) {
        if (isDownloading(model)) {
            SpeechLogger.info("${model.resType}: downloading, version:${model.version}")
            return
        }
        // downloadingMap is a plain HashMap written from a two-thread pool, so this check-then-set
        // is not atomic across concurrent launches for the same resType.
        setDownloading(model, true)
        val saveFileName = "${model.resType}_${model.version}.zip"
        val saveFile = File(rootDir, saveFileName)
        // Stays empty if every download attempt throws; uncompressRes then returns at once, so no
        // cache update, zip deletion or success report happens.
        var filePath: String? = ""
        val t0 = System.currentTimeMillis()
        try {
            retryDownloadCoroutine {
                filePath = downloadFile(model.url, saveFile, model.md5)
            }
        } catch (e: SpeechDownloadException) {
            SpeechLogger.error("${model.resType}: download error, version:${model.version}, errorMsg:${Log.getStackTraceString(e)}")
            DownloadReporter.report(model.resType, model.version, e.error.code)
        }
        val downloadEndTime = System.currentTimeMillis()
        SpeechLogger.info("${model.resType}: download finish, version:${model.version}, cost:${downloadEndTime - t0}")
        uncompressRes(model, filePath)
        setDownloading(model, false)
    }

    private fun uncompressRes(model: DownloadModel, filePath: String?) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val uncpStartTime = System.currentTimeMillis()
        val subDir = "${model.resType}_${model.version}"
        val targetPath = File(rootDir, subDir).absolutePath
        SpeechLogger.info("${model.resType}: uncompress start, version:${model.version}, dir:$targetPath")
        val uncompressResult = ZipUtils.unzip(filePath!!, targetPath)
        val uncpEndTime = System.currentTimeMillis()
        if (uncompressResult) {
            SpeechLogger.info("${model.resType}: uncompress success, version:${model.version}, cost:${uncpEndTime - uncpStartTime}")
            // 保存缓存
            updateCache(model, targetPath)
            val updateCacheEndTime = System.currentTimeMillis()
            SpeechLogger.info("${model.resType}: update cache, version:${model.version}, cost:${updateCacheEndTime - uncpEndTime}")
            // 删除zip文件
            FileUtils.deleteFile(filePath)
            DownloadReporter.report(model.resType, model.version, 0)
        } else {
            SpeechLogger.info("${model.resType}: uncompress fail, version:${model.version}, cost:${uncpEndTime - uncpStartTime}")
            DownloadReporter.report(model.resType, model.version, DownloadError.COMPRESS_ERROR.code)
        }
        val endTime = System.currentTimeMillis()
        SpeechLogger.info("${model.resType}: uncompress finish, version:${model.version}, cost:${endTime - uncpStartTime}")
    }


    /**
     * 下载文件的封装方法
     *
     * @param url      下载链接
     * @param saveFile 存储路径
     * @param md5      文件MD5
     * @return         文件路径
     */
    private suspend fun downloadFile(url: String, saveFile: File, md5: String): String? {
        // Suspends until DownloadCallback resumes the continuation; if the callback never resumes,
        // this coroutine and its pool thread's task never finish.
        return suspendCoroutine { continuation ->
            val manager = DownloadManager(context)
            val downloadCallback = DownloadCallback(continuation)
            manager.download(url, saveFile, md5, downloadCallback)
        }
    }

    private fun updateCache(model: DownloadModel, recordDir: String) {
        if (SpeechResType.isTTS(model.resType)) {
            val oldTtsRes = SpeechResSP.get().getTtsRes(model.resType)
            // The stored path points at resName inside the unzipped directory, not at the
            // directory itself.
            val downloadPath = recordDir + File.separator + model.resName
            val newTtsRes = GsonUtils.fromJson(model.modelInfo, TTSRes::class.java) ?: TTSRes()
            newTtsRes.setPath(downloadPath)
            // The previous path is kept so deleteOldRes can remove the superseded folder after
            // this version is saved.
            newTtsRes.setOldPath(oldTtsRes.getPath())
            newTtsRes.setVersion(model.version)
            newTtsRes.setSdkVersion(100)
            SpeechResSP.get().saveTtsRes(model.resType, newTtsRes)
        } else if (SpeechResType.isAssistant(model.resType)) {
            val oldAssistantRes = SpeechResSP.get().getAssistantRes(model.resType)
            val downloadPath = recordDir + File.separator + model.resName
            val newAssistantRes = GsonUtils.fromJson(
                model.modelInfo,
                AssistantRes::class.java
            ) ?: AssistantRes()
            newAssistantRes.setPath(downloadPath)
            newAssistantRes.setOldPath(oldAssistantRes.getPath())
            newAssistantRes.setVersion(model.version)
            newAssistantRes.setSdkVersion(100)
            SpeechResSP.get().saveAssistantRes(model.resType, newAssistantRes)
        }
        SpeechLogger.info("${model.resType}: update cache finish, version:${model.version}")
    }

    private suspend fun <T> retryDownloadCoroutine(
        maxCount: Int = 3,
        interval: Long = 5000,
        block: suspend () -> T
    ): T {
        // Runs maxCount - 1 guarded attempts with a delay after each failure; the final attempt
        // below is unguarded, so its exception reaches the caller. With the defaults: two tries,
        // 5000 ms apart, then a third that propagates.
        for (attempt in 0 until maxCount - 1) {
            try {
                return block() // 直接返回结果
            } catch (e: Exception) {
                SpeechLogger.error("download count ${attempt + 1}, download fail: ${e.message}")

                delay(interval)
            }
        }
        return block()
    }

    private fun setDownloading(model: DownloadModel, isDownloading: Boolean) {
        downloadingMap[model.resType] = isDownloading
    }

    private fun isDownloading(model: DownloadModel): Boolean = downloadingMap[model.resType] ?: false
}

private fun createThreadPool(): ExecutorService {
    // At most two downloads run at the same time; further launches wait in the pool queue.
    return Executors.newFixedThreadPool(2)
}
