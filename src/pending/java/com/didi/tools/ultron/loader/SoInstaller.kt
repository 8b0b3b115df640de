package com.didi.tools.ultron.loader

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RestrictTo
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.DirectExecutor
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.didi.tools.ultron.loader.download.DownloadWorker
import com.didi.tools.ultron.loader.download.Downloader
import com.didi.tools.ultron.loader.download.Downloader.DownloadRequest
import com.didi.tools.ultron.loader.download.WorkManagerWorkaround
import com.didi.tools.ultron.loader.util.xxHashOf
import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger
import model.IntelligenceRecord

@SuppressLint("StaticFieldLeak")
@RestrictTo(RestrictTo.Scope.LIBRARY)
object SoInstaller {

    private val TAG = Logger.tag("SoInstaller")
    private lateinit var workManager: WorkManager
    private lateinit var context: Context
    private lateinit var workaroundLibDir: File
    internal const val LIB_DIR = "libs"

    // 最合适的 abi, 经过互校, 应用和so的abi一致, 并且优先级最高
    private var bestMatchAbi: String? = null

    /**
     * 下载并安装指定 so 描述
     * @param record so 文件描述
     * @return Result<Boolean>
     */
    private fun downloadRecord(
        record: IntelligenceRecord,
    ): Result<Boolean> {
        return Downloader.download(DownloadRequest(
            workaroundLibDir,
            record.name(),
            record.url(),
            record.md5(),
            record.xxhash(),
        ))
    }

    internal fun scheduleLazyInstall(records: List<IntelligenceRecord>) {
        val candidates = records.groupBy { it.name() }

        candidates.forEach { details ->
            Logger.getInstance().w(TAG, "Scheduling install lazy record: lib=${details.key} candidates=${details.value}")
        }

        // 尝试调度加载
        val bestMatchRecords: ArrayList<IntelligenceRecord> =
            candidates.mapNotNullTo(ArrayList(), ::findBestMatchRecord)

        val needReDownloadBestMatchRecords: ArrayList<IntelligenceRecord> =
            bestMatchRecords.filterNotTo(ArrayList()) { record -> isRecordValid(record) }

        // Each invalid record is queued twice, once through WorkManager and once through
        // WorkManagerWorkaround, into the same directory under the same name.
        needReDownloadBestMatchRecords.forEach(::enqueueDownload)
        WorkManagerWorkaround.enqueueDownloads(needReDownloadBestMatchRecords.map {
            DownloadRequest(
                workaroundLibDir,
                it.name(),
                it.url(),
                it.md5(),
                it.xxhash(),
            )
        })
    }

    private fun findBestMatchRecord(entry: Map.Entry<String, List<IntelligenceRecord>>): IntelligenceRecord? {
        val records = entry.value
        val libName = entry.key

        // A record matches only when its source is exactly "lib/<abi>/<name>" for the chosen abi.
        // Without a chosen abi every library gets null and is skipped.
        val bestMatchRecord: IntelligenceRecord? = bestMatchAbi?.let { abi ->
            records.firstOrNull { record -> record.source() == "lib/$abi/${libName}" }
        }

        Logger.getInstance().i(TAG, "Found best match record ${bestMatchRecord?.source() ?: bestMatchRecord} for $libName")

        bestMatchRecord?.let {
            return it
        }

        return null
    }

    private fun enqueueDownload(record: IntelligenceRecord) {
        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED).build()

        val request = OneTimeWorkRequestBuilder<DownloadWorker>().setInputData(
            workDataOf(
                "dir" to workaroundLibDir.absolutePath,
                "filename" to record.name(),
                "url" to record.url(),
                "md5" to record.md5(),
                "xxHash" to record.xxhash(),
            )
        ).setBackoffCriteria(
            BackoffPolicy.LINEAR,
            10_000, TimeUnit.MILLISECONDS
        ).setConstraints(constraints).build()

        // Work is unique per url with KEEP, so calling this again for a queued or running url adds
        // no second job. install() queries by the same url.
        workManager.enqueueUniqueWork(
            record.url(),
            ExistingWorkPolicy.KEEP,
            request
        )

        Logger.getInstance().i(TAG, "Enqueue download work ${record.url()}")
    }

    /**
     * This must run after init(), since it reads context, and before any method that uses
     * workManager.
     */
    internal fun preInstall() {
        Logger.getInstance().i(TAG, "preInstall")

        Logger.getInstance().i(TAG, "application isInstanceOf Configuration.Provider: ${context is Configuration.Provider}")

        // The database fix is applied right after obtaining the instance, bounded by the
        // configured timeout.
        workManager = WorkManager.getInstance(context)
        WorkManagerWorkaround.fixDatabase(
            context,
            workManager,
            time = UltronInitializer.loadConfig().timeout()
        )
    }

    private fun supportedAbis(): Array<out String> =
        when {
            // Build.SUPPORTED_ABIS is used when it has entries. Otherwise the list falls back to
            // CPU_ABI, plus CPU_ABI2 when it is not empty.
            Build.SUPPORTED_ABIS.isNotEmpty() -> Build.SUPPORTED_ABIS
            !TextUtils.isEmpty(Build.CPU_ABI2) ->
                arrayOf(
                    Build.CPU_ABI,
                    Build.CPU_ABI2
                )
            else -> arrayOf(Build.CPU_ABI)
        }


    /**
     * A file counts as installed only when it exists and its xxHash equals the record's. Every
     * outcome writes libStatuses, and listeners are told only on success.
     */
    private fun isRecordValid(record: IntelligenceRecord): Boolean {
        // Check is installed
        val targetFile = File(workaroundLibDir, record.name())
        if (!targetFile.exists()) {
            // 没文件直接找服务端
            Logger.getInstance().i(TAG, "${record.name()} not exist will be downloaded immediately...")
            SoLoader.libStatuses[record.name()] = LibStatus.NOT_EXIST
            return false
        } else {
            val start = System.currentTimeMillis()
            // The whole file is hashed on the calling thread, and the cost is logged because it
            // grows with file size.
            val xxHashOfFile = targetFile.inputStream().xxHashOf()
            val end = System.currentTimeMillis()
            Logger.getInstance().i(TAG, "check file ${record.name()} xxhash total cost ${end - start} ms")
            if (xxHashOfFile != record.xxhash()) {
                Logger.getInstance().i(TAG, "Found invalid record ${record.source()} (${record.xxhash()}:${xxHashOfFile})")
                SoLoader.libStatuses[record.name()] = LibStatus.NOT_EXIST
                return false
            }
        }
        Logger.getInstance().i(TAG, "Found valide record ${record.source()}")
        SoLoader.libStatuses[record.name()] = LibStatus.EXIST
        UltronInitializer.listeners().forEach { listener -> listener.onLibInstalled(record.name()) }
        return true
    }

    /**
     * The platform file name is used here, for example "foo" becomes "libfoo.so" on Android.
     */
    internal fun libraryFile(library: String): File {
        return File(workaroundLibDir, System.mapLibraryName(library))
    }

    /**
     * This is null until init() has found an abi.
     */
    internal fun libraryPath(library: String): String? {
        return bestMatchAbi?.let { abi ->
            "lib/${abi}/${library}"
        }
    }

    @SuppressLint("SetWorldReadable")
    suspend fun install(
        record: IntelligenceRecord,
    ): Result<Boolean> {
        Logger.getInstance().i(TAG, "Try install record name=${record.source()} url=${record.url()} md5=${record.md5()}")
        val uniqueWorkName = record.url()
        // ENQUEUED, FAILED, CANCELLED and BLOCKED count as stuck, so the library is downloaded
        // directly instead of waiting on WorkManager. A SUCCEEDED task returns at once, and a
        // failed query counts as not stuck.
        val invalidTask = try {
            queryWorkInfosOf(uniqueWorkName)
                ?.firstOrNull()?.let { workInfo ->
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        return Result.success(true)
                    } else {
                        Logger.getInstance().i(TAG, "Task ${record.url()} state ${workInfo.state}")
                        workInfo.state == WorkInfo.State.ENQUEUED ||
                                workInfo.state == WorkInfo.State.FAILED ||
                                workInfo.state == WorkInfo.State.CANCELLED ||
                                workInfo.state == WorkInfo.State.BLOCKED
                    }
                } ?: false
        } catch (e: Exception) {
            Logger.getInstance().e(TAG, "Get ${record.url()} download info failed", e)
            false
        }

        if (invalidTask) {
            Logger.getInstance().i(TAG, "Task ${record.url()} invalid, retry download normally")
            return downloadRecord(record)
        }

        // A fresh query runs on Dispatchers.Default and only reports whether the unique work
        // has SUCCEEDED; a RUNNING or missing task yields false, and a query failure becomes a
        // failed Result.
        return withContext(Dispatchers.Default) {
            // Re-query the unique work and report whether it has already succeeded
            runCatching {
                queryWorkInfosOf(uniqueWorkName)?.firstOrNull()?.state == WorkInfo.State.SUCCEEDED
            }
        }
    }

    private suspend fun queryWorkInfosOf(uniqueWorkName: String): List<WorkInfo>? {
        val workInfosFuture = workManager.getWorkInfosForUniqueWork(uniqueWorkName)
        // A completed future is read without suspending. An ExecutionException is unwrapped so
        // callers see the underlying cause.
        return if (workInfosFuture.isDone) {
            try {
                workInfosFuture.get()
            } catch (e: ExecutionException) {
                throw (e.cause ?: e)
            }
        } else {
            // The listener runs on DirectExecutor, so the continuation resumes on whatever thread
            // completes the future.
            suspendCancellableCoroutine { continuation ->
                workInfosFuture.addListener(Runnable {
                    runCatching { workInfosFuture.get() }
                        .onSuccess { continuation.resume(it) }
                        .onFailure { continuation.resumeWithException(it.cause ?: it) }
                }, DirectExecutor.INSTANCE)
            }
        }
    }


    private fun apkSourceDirs(context: Context): Array<String> {
        val info = context.applicationInfo
        return if (info.splitSourceDirs == null || info.splitSourceDirs.isEmpty()) {
            listOf(info.sourceDir)
        } else {
            // Slot 0 holds the base apk and slots 1..n hold the splits. For example, two splits
            // give [sourceDir, split0, split1].
            Array<String>(info.splitSourceDirs.size + 1) {
                if (it == 0) {
                    info.sourceDir
                } else {
                    info.splitSourceDirs[it - 1]
                }
            }.toList()
        }.toTypedArray()
    }

    /**
     * This blocks the caller until every missing or corrupt best-match library has been downloaded
     * synchronously. Download results are ignored.
     */
    internal fun installBoot(records: List<IntelligenceRecord>) {
        runBlocking(Dispatchers.IO) {
            records.groupBy { it.name() }
                .mapNotNull { entry -> findBestMatchRecord(entry) }
                .filterNot { record -> isRecordValid(record) }
                .forEach { record -> downloadRecord(record) }
        }
    }


    /**
     * This must be called before any other method, because workaroundLibDir, context and
     * bestMatchAbi are set here.
     */
    internal fun init(context: Context) {
        this.context = context

        workaroundLibDir = context.getDir(LIB_DIR, Context.MODE_PRIVATE)
        if (!workaroundLibDir.exists()) {
            workaroundLibDir.mkdirs()
        }

        // 找到应用和so的能匹配的 abi
        // 采用先抽集合, 再交集的方式找到符合 abi-筛选
        val supportedAbis = supportedAbis()

        val alphaApkSourceDirs = apkSourceDirs(context)
        val whiteSourceAbis = mutableListOf<String>()
        // Every base and split apk is scanned, and only abis the device supports are kept from
        // entries named "lib/<abi>/...".
        alphaApkSourceDirs.forEach { sourceDir ->
            ZipFile(sourceDir).use { zipFile ->
                val sourceAbis = zipFile.entries().iterator()
                    .asSequence()
                    .filter { entry -> entry.name.startsWith("lib/") }
                    .map { entry -> entry.name.split("/").getOrNull(1) }
                    .filter { abi -> supportedAbis.contains(abi) }
                    .filterNotNull()
                    .toList()
                whiteSourceAbis.addAll(sourceAbis)
            }
        }

        val whiteAbisSet = whiteSourceAbis.toSet()
        // The order of supportedAbis() is kept, so the device's most preferred abi that the apks
        // actually ship wins. If the apks ship none, bestMatchAbi stays null.
        bestMatchAbi = supportedAbis().firstOrNull { abi -> whiteAbisSet.contains(abi) }
    }

    /**
     * Files ending in "so" that no record names are deleted, together with their ".tmp.lck"
     * companions. This always returns true.
     */
    internal fun cleanUselessFiles(records: List<IntelligenceRecord>): Boolean? {
        val existFileNames = records.mapNotNull { it.name() }
        workaroundLibDir.listFiles()
            .toList()
            .filter { it.name.endsWith("so") }
            .map { it.name }
            .filterNot { existFileNames.contains(it) }.forEach { fileName ->
                val uselessFile = File(workaroundLibDir, fileName)
                if (uselessFile.exists()) {
                    Logger.getInstance().i(TAG, "Try to delete uselessFile ${uselessFile.absolutePath}")
                    uselessFile.delete()
                }
                val uselessTmpLckFile = File(workaroundLibDir, "${fileName}.tmp.lck")
                if (uselessTmpLckFile.exists()) {
                    Logger.getInstance().i(TAG, "Try to delete uselessFile ${uselessTmpLckFile.absolutePath}")
                    uselessTmpLckFile.delete()
                }
            }

        return true
    }

}
