package coverage

import android.util.Base64
import classtrack.ClassTracker
import com.tencent.mmkv.MMKV
import compress.CompressUtils
import config.CoverageConfig
import logging.CoverageLogger
import report.CoverageReporter
import kotlin.math.ceil
import kotlin.math.min

/**
 * 加载类的相关数据服务端落数据
 */
object ClassCoverageReporter {

    const val TAG = "jvmti_coverage"
    // 已上报的 class 缓存
    private const val REPORTED_CACHE_KEY = "reported_cache_key"

    private const val maxReportCount = 2000

    /**
     * 加载类数据
     */
    fun trackClasses(dataList: List<String>) {
        val trackTimeStart = System.currentTimeMillis()
        ClassTracker.track(dataList)
        val trackTimeEnd = System.currentTimeMillis()
        CoverageLogger.getInstance().log(TAG, "track class info total cost " + (trackTimeEnd - trackTimeStart) + " ms")
    }

    /**
     * 上报类数据
     */
    fun reportClasses(dataList: List<String>, mmkv: MMKV) {
        // 处理类数据和上报数据
        val startTime = System.currentTimeMillis()
        CoverageLogger.getInstance().log(TAG, "trace class size: ${dataList.size}")
        // 上报给服务端
        // 避免重复上报，首先要知道哪些类上报过了
        val alsoReportedClassCache = mmkv.decodeStringSet(REPORTED_CACHE_KEY, mutableSetOf<String>())
        val needReportData = hashSetOf<String>()
        dataList.forEach {
            if (!alsoReportedClassCache.contains(it)) {
                needReportData.add(it)
            }
        }
        CoverageLogger.getInstance().log(TAG, "needReportData size: " + needReportData.size)
        if (needReportData.isNotEmpty()) {
            // More than 2000 new names are sent in several requests; for example 4500 names become
            // chunks of 2000, 2000 and 500.
            if (needReportData.size > maxReportCount) {
                val chunks = splitIntoChunks(needReportData, maxReportCount)
                for (index in chunks.indices) {
                    CoverageLogger.getInstance().log(TAG, "分片上传 ---> index: ${index + 1} total: ${chunks.size}")
                    // Each chunk updates the cache after it is sent, so names from earlier chunks
                    // stay recorded even if a later chunk fails.
                    reportBatch(chunks[index], mmkv, alsoReportedClassCache)
                }
            } else {
                reportBatch(needReportData, mmkv, alsoReportedClassCache)
            }
        }
        val endTime = System.currentTimeMillis()
        CoverageLogger.getInstance().log(TAG, "handle and report class info cost: " + (endTime - startTime) + " ms")
    }

    /**
     * 上报数据
     */
    private fun reportBatch(needReportData: HashSet<String>, mmkv: MMKV, alsoReportedClassCache: MutableSet<String>) {
        if (needReportData.isEmpty()) {
            return
        }
        CoverageLogger.getInstance().log(TAG, "needReportData count: ${needReportData.size}")
        // 将数据压缩再base64编码，以字符串的方式上报服务端
        val base64String = Base64.encodeToString(CompressUtils.compress(CompressUtils.serialize(needReportData)), Base64.NO_WRAP)
        CoverageLogger.getInstance().log(TAG, "reportData（base64String） size: ${base64String.length / 1024.toFloat()} KB")
        val keyValue =
            mapOf(
                "ability_coverage_class_info" to base64String,
                "ability_coverage_compress_size" to "${base64String.length / 1024.toFloat()} KB",
                "ability_coverage_version" to CoverageConfig.getVersion()
            )
        // The cache is updated only after report returns; if report throws, these names are
        // retried on the next call.
        CoverageReporter.report(keyValue)
        // 更新缓存
        alsoReportedClassCache.addAll(needReportData)
        // 更新mmkv
        mmkv.encode(REPORTED_CACHE_KEY, alsoReportedClassCache)
    }

    // 按 limitSize 切分成多组
    private fun splitIntoChunks(needReportData: HashSet<String>, limitSize: Int): List<HashSet<String>> {
        val result = mutableListOf<HashSet<String>>()
        val totalSize = needReportData.size
        // Rounds up so a partial last chunk is kept, e.g. 2001 names at 2000 per chunk gives 2
        // chunks.
        val chunksCount = ceil(totalSize.toDouble() / limitSize).toInt()
        for (i in 0 until chunksCount) {
            val start = i * limitSize
            val end = min(start + limitSize, totalSize)
            // Relies on the set giving the same iteration order on each toList call so chunks
            // neither overlap nor skip names.
            val chunk = needReportData.toList().subList(start, end)
            result.add(HashSet(chunk))
        }
        return result
    }
}
