package com.peltelin.driver.app.third.audiorecorder

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.RecordInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import order.BaseOrderEntity
import settings.ServingSettings
import java.util.concurrent.ConcurrentHashMap

/**
 * @description  订单服务中 订单缓存 管理类  (录音功能中间层)
 * 数据存储层，处理内存中的业务逻辑，针对服务中的业务订单缓存做内部管理
 **/
object AudioRecordServingCacheManager {

    const val TAG = "AudioRecordServingCacheManager -> "

    const val ACTION_RECORD_START_BY_CACHE_CHANGE = "action_record_start_by_cache_change"

    const val ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished"

    const val WHAT_RECORD_COUNT_DOWN = 1

    private var mCountDownTime: Long = 0

    private var mTempStepTime = 0

    // 服务中订单缓存
    private val mRecordMap = ConcurrentHashMap<String, ServingRecordCacheModel>()
    // 延长录音订单缓存
    private var mExtendMap = ConcurrentHashMap<String, ServingRecordCacheModel>()
    // 延长录音 即将结单 延长时长
    private var prolongedDurationForPreFinish: Long = 0L
    // 延长录音 服务中延长时长
    private var prolongedDurationForNormal: Long = 0L

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {

            if (msg.what == WHAT_RECORD_COUNT_DOWN) {
                // One tick per second. mTempStepTime counts seconds since the countdown started
                // and is subtracted from each extended duration in updateCacheDuration.
                mTempStepTime++

                if (mTempStepTime >= mCountDownTime) {
                    AudioRecorderInitHelper.log("${TAG}延长录音结束，时长 = ${mTempStepTime}秒")
                    AudioRecordServingCacheManager.startRecord("type_count_down_finish")
                } else {
                    sendEmptyMessageDelayed(WHAT_RECORD_COUNT_DOWN, 1000)
                }
            }
        }
    }

    /**
     * when travel start
     */
    fun startBilling() {
        AudioRecorderInitHelper.log("${TAG}startBilling")
        // Only when extended entries exist: these are dropped as travel starts, and startRecord
        // then either re-arms the countdown or ends it.
        val relatedOrders = getRelatedTravelOrderIds()
        if (relatedOrders.isNotEmpty()) {
            clearExtendRecordCache()
            startRecord("type_extend_record_duration_change")
        }
    }

    /**
     * when travel end
     */
    fun onTravelEnd() {
        AudioRecorderInitHelper.log("${TAG}onTravelEnd")
        // Serving orders move into the extended map so their durations are counted down after the
        // trip.
        mergeRecordCache()
        // Deducts any elapsed ticks before a fresh countdown resets mTempStepTime to 0.
        updateCacheDuration()
        startCountDownByDelay()
        BroadcastUtil.sendBroadcast(ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
    }

    /**
     * 获取延长录音订单缓存
     */
    fun getRelatedTravelOrderIds() : ConcurrentHashMap<String, ServingRecordCacheModel> {
        AudioRecorderInitHelper.log("${TAG}getRelatedTravelOrderIds = ${mExtendMap.size}")
        return mExtendMap
    }

    /**
     * 当dmc分配后，更新服务中的延长录音订单时长
     * 如果原来的时长长，会保留当前时长
     */
    fun updateExtendRecordByDmc(oid: String, baseProductId: String?, duration: Long) {
        AudioRecorderInitHelper.log("${TAG}updateExtendRecordByDmc：oid = ${oid}, baseProductId = ${baseProductId}, duration = ${duration}")
        var recordCacheModel: ServingRecordCacheModel? = mRecordMap[oid]
        val tempModel = mExtendMap.get(oid)
        if (tempModel != null) {
            recordCacheModel = tempModel
        }
        if (recordCacheModel != null) {
            var originDuration = recordCacheModel.duration
            // An extended entry's stored duration was set before the current countdown began, so
            // subtract the seconds already ticked (floored at 0) to compare remaining time with
            // the dmc value.
            if (tempModel != null) {
                originDuration = (originDuration - mTempStepTime).coerceAtLeast(0)
            }
            // Keep the longer remaining duration; a dmc value that is equal or shorter changes
            // nothing and does not restart recording.
            if (originDuration >= duration) {
                AudioRecorderInitHelper.log("${TAG}updateExtendRecordByDmc 保留当前延长录音，oid = ${oid}, currentDuration = ${originDuration}, dmcDuration = ${duration}")
                return
            }
            // Fold elapsed ticks into the extended durations before replacing this one, so the new
            // duration is not shortened by ticks from the old countdown.
            updateCacheDuration()
            AudioRecorderInitHelper.log("${TAG}updateExtendRecordByDmc 更新延长录音，oid = ${oid}, currentDuration = ${originDuration}, dmcDuration = ${duration}")
            recordCacheModel.updateDuration(duration)
            // Move the entry from the serving map to the extended map so it is counted down; a key
            // present in both would be read from mExtendMap in getAllRecordCache anyway.
            mRecordMap.remove(oid)
            mExtendMap[oid] = recordCacheModel
        } else {
            updateCacheDuration()
            val orderInfo = NOrderInfo()
            orderInfo.mOrderId = oid
            orderInfo.baseProductId = baseProductId
            orderInfo.mRecordInfo = RecordInfo(1)
            mExtendMap[oid] =
                ServingRecordCacheModel(orderInfo, duration)
        }
        startRecord("type_extend_record_duration_change")
    }

    /**
     * 初始化/更新丰登订单缓存的延迟时长
     */
    fun initRecordCacheDelayDuration(oid: String, duration: Long, isOrderPreFinished: Boolean = false) {
        AudioRecorderInitHelper.log("${TAG}initRecordCacheDelayDuration：oid = ${oid}, duration = ${duration}, isOrderPreFinished = ${isOrderPreFinished}")
        if (isOidInvalid(oid)) {
            return
        }
        // Ids with no cache entry are ignored; isOidInvalid has already returned for them.
        val cache = getAllRecordCache()[oid]?: return
        updateCacheDuration()
        // Orders without a fixed record time take the preset prolonged duration, chosen by
        // isOrderPreFinished, and the duration argument is ignored for them.
        if (!cache.orderInfo.isFixedRecordTime()) {
            cache.updateDuration(if (isOrderPreFinished) prolongedDurationForPreFinish else prolongedDurationForNormal)
        } else {
            if (duration > 0L) {
                cache.updateDuration(duration)
            } else {
                // A fixed-time order given a duration of 0 or less has its recording cache
                // removed.
                deleteRecordCache(oid)
            }
        }
        startRecord("type_record_duration_change")
    }

    /**
     * 延时单次开始倒计时
     */
    private fun startCountDownByDelay() {
        // The countdown targets the shortest positive extended duration among recordable orders,
        // so it restarts at each expiry until none remain.
        mCountDownTime = getMinCountDownDuration()
        mTempStepTime = 0
        AudioRecorderInitHelper.log("${TAG}startCountDownByDelay：time = ${mCountDownTime}")
        if (mCountDownTime > 0) {
            mHandler.sendEmptyMessage(WHAT_RECORD_COUNT_DOWN)
        }
    }


    /**
     * True for an empty id, for empty caches, or for an id that is in neither map.
     */
    private fun isOidInvalid(oid: String) = TextUtil.isEmpty(oid) || getAllRecordCache().isEmpty() || getAllRecordCache().containsKey(oid).not()

    /**
     * start record delay or record
     */
    fun startRecord(type: String) {
        if (RecordStartFilter.shouldSkip(type)) {
            return
        }
        AudioRecorderInitHelper.log("${TAG}startRecord type： ${type}")
        updateCacheDuration()
        // When no cache is left, handle it as a travel end; with both maps empty the countdown
        // time is 0 and no tick is scheduled.
        if (getAllRecordCache().isEmpty()) {
            onTravelEnd()
        } else {
            startCountDownByDelay()
            BroadcastUtil.sendBroadcast(ACTION_RECORD_START_BY_CACHE_CHANGE)
        }
    }

    /**
     * 清空所有订单缓存
     */
    fun clearTotalRecordCache() {
        AudioRecorderInitHelper.log("${TAG}clearTotalRecordCache")
        clearRecordCache()
        clearExtendRecordCache()
    }

    /**
     * 获取有效的录音订单id列表
     */
    fun getValidRecordOrderIdList() : List<String>? {
        if (!hasValidRecordOrder()) {
            return null
        }
        val oidList = ArrayList<String>()
        val orderInfoList = getAllRecordCache().values
        for (cache in orderInfoList) {
            if (cache.orderInfo.isRecordable()) {
                oidList.add(cache.orderInfo.mOrderId)
            }
        }
        return oidList
    }

    /**
     * 获取缓存中的第一个订单信息
     * @return null, 缓存为空
     */
    fun getFirstRecordOrderInfo() : BaseOrderEntity? {
        val first = getAllRecordCache().values.firstOrNull()
        return first?.orderInfo
    }

    /**
     * 是否当前服务端列表中的所有订单 此时都已经是服务已完成的状态
     */
    fun isAllRecordFinished() = getAllRecordCache().isEmpty() || getAllRecordCache().values.all { it.orderInfo.isFinished() }


    /**
     * 更新当前订单的录音缓存
     */
    fun updateRecordOrderCache(oid: String, orderInfo: NOrderInfo) {
        AudioRecorderInitHelper.log("${TAG}updateRecordOrderCache：oid = ${oid}, record_flag = ${orderInfo.mRecordInfo?.flag.toString()}")
        if (isOidInvalid(oid)) {
            return
        }
        val cache = getAllRecordCache()[oid]
        if (cache != null && cache.updateOrderInfo(orderInfo)) {
            startRecord("type_record_flag_change")
        }
    }

    /**
     * 初始化订单信息列表 用于管理丰登业务录音情况
     */
    fun init(orderList: ArrayList<NOrderInfo>?) {
        AudioRecorderInitHelper.log("${TAG}init")
        clearRecordCache()
        clearTailwindRecordCache()
        val list = orderList
        if (list != null && !list.isEmpty()) {

                for (orderEntity in list) {
                    // Any finished order in the list clears the whole extended cache, including
                    // entries that were added for earlier orders.
                    if (orderEntity.isTravelFinished()) {
                        clearExtendRecordCache()
                    }
                    val orderId = orderEntity.mOrderId
                    if (orderId != null && !TextUtil.isEmpty(orderId)) {
                        try {
                            // A Gson round-trip gives a separate copy, so later changes to the
                            // caller's object do not reach the cache; if it throws, the original
                            // object is stored instead.
                            val gson = Gson()
                            val orderCopy =
                                gson.fromJson<NOrderInfo>(gson.toJson(orderEntity), NOrderInfo::class.java)
                            mRecordMap[orderId] =
                                ServingRecordCacheModel(orderCopy, 0L)
                        } catch (e: Exception) {
                            AudioRecorderInitHelper.log("${TAG}NOrderInfo copy exception, errMessage = ${e.message}")
                            mRecordMap[orderId] =
                                ServingRecordCacheModel(orderEntity, 0L)
                        }
                        AudioRecorderInitHelper.log("${TAG}进入行程中的订单 order_list ="+ orderEntity.mOrderId +"是否可录音" + orderEntity.isRecordable())
                    }
                }
                // The cache is filled even when recording is disabled; only the start is skipped.
                if (ServingSettings.getInstance().isRecordEnabled()) {
                    startRecord("type_record_cache_init")
                }
        }
    }

    /**
     * 合并服务中订单录音列表和延长录音订单列表
     */
    fun mergeRecordCache() {
        // Serving entries with a positive duration overwrite extended entries that have the same
        // id; the others are dropped, since nothing would ever count them down.
        mRecordMap.forEach { (oid, cache) -> if (cache.duration > 0) mExtendMap[oid] = cache }
        mRecordMap.clear()
    }

    /**
     * 清空丰登订单缓存
     */
    fun clearTailwindRecordCache() {
        AudioRecorderInitHelper.log("${TAG}clearTailwindRecordCache")
        val fixedRecordTimeOrderMap = LinkedHashMap<String, ServingRecordCacheModel>()

        mExtendMap.forEach { (t, u) ->
            if (u.orderInfo.isFixedRecordTime()) {
                fixedRecordTimeOrderMap.put(t, u)
            }
        }

        // Fixed-record-time entries are collected first and then removed by key, so the map is
        // never changed while it is being iterated.
        mExtendMap.keys.removeAll(fixedRecordTimeOrderMap.keys)
    }

    /**
     * 清空延长录音缓存
     */
    fun clearExtendRecordCache() {
        AudioRecorderInitHelper.log("${TAG}clearExtendRecordCache")
        mExtendMap.clear()
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        mCountDownTime = 0
        mTempStepTime = 0
    }

    /**
     * 初始化延长录音缓存
     */
    fun initExtendRecordCache(orderList: ArrayList<NCheckVoiceRecordResponse.Data.RecordData>?) {
        // Clearing happens even if the list is null or empty, or if recording is disabled; a
        // recording is started only when at least one element was processed.
        clearExtendRecordCache()
        if (orderList != null) {
            if (orderList.isEmpty()) {
                return
            }
            if (OrderCache.getInstance().isRecordDisabled()) {
                return
            }
            for (recordData in orderList) {
                val orderId = recordData.orderId
                // Only orders with a non-empty id and a positive extension time are cached.
                if (orderId != null && !TextUtil.isEmpty(orderId) && recordData.voiceRecordExtensionTime != null && recordData.voiceRecordExtensionTime > 0) {
                    AudioRecorderInitHelper.log("${TAG}当前延长录音的订单 order_list =" + recordData.orderId)
                    val orderInfo = NOrderInfo()
                    orderInfo.mOrderId = recordData.orderId
                    orderInfo.baseProductId = recordData.baseProductId
                    orderInfo.mRecordInfo = RecordInfo(1)
                    mExtendMap[orderId] =
                        ServingRecordCacheModel(orderInfo, recordData.voiceRecordExtensionTime.toLong())
                }
            }
            startRecord("type_extend_record_duration_change")
        }
    }

    /**
     * 获取有效订单 id
     */
    fun getValidRecordOrderIds(): String {
        if (!hasValidRecordOrder()) {
            return ""
        }
        return getAllRecordCache().values.filter { it.orderInfo.isRecordable() }
            .joinToString(separator = ",", transform = { it.orderInfo.mOrderId })
    }

    /**
     * 清空服务中订单缓存
     */
    fun clearRecordCache() {
        AudioRecorderInitHelper.log("${TAG}clearRecordCache")
        mRecordMap.clear()
    }

    /**
     * 获取订单缓存
     */
    fun getAllRecordCache(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        // Returns a new merged snapshot, so callers' changes do not affect either map. Extended
        // entries win on duplicate ids.
        val map = ConcurrentHashMap(mRecordMap)
        map.putAll(mExtendMap)
        return map
    }

    /**
     * 删除订单录音缓存
     */
    private fun deleteRecordCache(oid: String) {
        if (isOidInvalid(oid)) return
        AudioRecorderInitHelper.log("${TAG}delete： oid = ${oid}")
        mExtendMap.remove(oid)
        mRecordMap.remove(oid)
    }

    /**
     * @param prolongedDurationInMillis 服务中实时延长时长
     * @param prolongedDurationInMillisForPreFinished 即将结单延长时长
     * 初始化无拼延长对应订单的延长数据
     */
    fun initNoCarpoolRecordDelayDuration(prolongedDurationInMillis: Long, prolongedDurationInMillisForPreFinished: Long) {
        AudioRecorderInitHelper.log("${TAG}initNoCarpoolRecordDelayDuration normalDuration = ${prolongedDurationInMillis}" +
                ", preFinishDuration = ${prolongedDurationInMillisForPreFinished}")
        prolongedDurationForNormal = prolongedDurationInMillis
        prolongedDurationForPreFinish = prolongedDurationInMillisForPreFinished
    }

    /**
     * 当前是否有有效可录音的订单
     */
    fun hasValidRecordOrder() = getAllRecordCache().isNotEmpty() && getAllRecordCache().values.any { it.orderInfo.isRecordable() }

    /**
     * 更新缓存延迟录音时长
     */
    private fun updateCacheDuration() {
        AudioRecorderInitHelper.log("${TAG}updateCacheDuration mTempStepTime = ${mTempStepTime}")
        // Stops the running countdown before the elapsed ticks are consumed, so no tick lands
        // between the subtraction and the reset to 0.
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        if (mTempStepTime <= 0) {
            return
        }
        for (recordCacheModel in mExtendMap.values) {
            if (recordCacheModel.duration > 0) {
                AudioRecorderInitHelper.log("${TAG}updateCacheDuration 更改延长前${recordCacheModel.orderInfo.mOrderId}" +
                        "时间${recordCacheModel.duration}")
                // An entry whose remaining time would be zero or less is removed. For example, 20
                // - 20 = 0 removes it, while 25 - 20 leaves 5.
                if (recordCacheModel.duration - mTempStepTime > 0) {
                    recordCacheModel.duration -= mTempStepTime.toLong()
                    AudioRecorderInitHelper.log("${TAG}updateCacheDuration 更改延长后${recordCacheModel.orderInfo.mOrderId}" +
                            "时间${recordCacheModel.duration}")
                } else {
                    // Removal from the map being iterated is allowed because ConcurrentHashMap
                    // iterators are weakly consistent and do not throw.
                    deleteRecordCache(recordCacheModel.orderInfo.mOrderId)
                }
            }
        }
        mTempStepTime = 0
    }

    /**
     * 计算延迟时间 -> 获取服务中订单 最小延迟时间可录音的订单的时长
     */
    fun getMinCountDownDuration(): Long {
        if (!hasValidRecordOrder()) {
            return 0
        }
        // Only extended entries are counted down. Serving-map entries are not, even though
        // hasValidRecordOrder checks both maps.
        return mExtendMap.values.filter { it.orderInfo.isRecordable() && it.duration > 0 }
            .minByOrNull { it.duration }?.duration ?: 0
    }

    // ==================== 订单缓存（OrderCache / StatusBroadcaster / 计费开始） ====================

    /**
     * 订单状态变化：已完成的服务中订单移出服务中缓存，有延长时长的转入延长录音缓存倒计时，再决定是否录音
     */
    fun clearCacheByType(type: String) {
        AudioRecorderInitHelper.log("${TAG}clearCacheByType type = ${type}")
        for ((oid, cache) in mRecordMap) {
            if (cache.orderInfo.isFinished()) {
                mRecordMap.remove(oid)
                // Without a positive duration nothing would ever count it down, so it is dropped.
                if (cache.duration > 0) {
                    mExtendMap[oid] = cache
                }
            }
        }
        startRecord(type)
    }

    /**
     * 订单信息（录音标记、状态）更新
     */
    fun updateRecordCache(oid: String, orderInfo: NOrderInfo) = updateRecordOrderCache(oid, orderInfo)

    /**
     * 服务中订单列表刷新
     */
    fun refreshRecordCache(orderList: ArrayList<NOrderInfo>?) = init(orderList)

    /**
     * 订单被移除（非完成）：按订单类型给出延长时长或删除缓存
     */
    fun cancelRecord(oid: String, duration: Long, isOrderPreFinished: Boolean) =
        initRecordCacheDelayDuration(oid, duration, isOrderPreFinished)

    /**
     * 开始计费前清空服务中订单缓存
     */
    fun clearServingRecord() = clearRecordCache()
}
