package com.didi.flp.v3

import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 * The dead-reckoning (VDR) plugin: while running it takes the engine's fused locations (the
 * native side's callback) and hands them to its location listeners; it keeps the low-confidence,
 * slope and GNSS-calibration callbacks the engine reports to.
 */
class VDRLocationPlugin private constructor() {

    interface LowConfidenceStatusCallBack : ck0.LowConfidenceStatusCallBack {
        fun onLowConfidenceStatusChanged(lowConfidence: Boolean)
    }

    interface SlopeStatusCallback : ck0.SlopeStatusCallBack {
        fun onSlopeStatusChanged(status: Int)
    }

    interface GnssCalResultCallBack : ck0.GnssCalResultCallBack {
        fun onGnssCalResult(result: String)
    }

    val isRunning by lazy(VDRLocationPluginIsRunningClosure2)

    val mDLocationListenerList by lazy(VDRLocationPluginMDLocationListenerListClosure2)

    val mLowConfidenceStatusCallBackList by lazy(VDRLocationPluginMLowConfidenceStatusCallBackListClosure2)

    val mSlopeStatusCallBackList by lazy(VDRLocationPluginMSlopeStatusCallBackListClosure2)

    val mGnssCalResultCallBackCallBackList by lazy(VDRLocationPluginMGnssCalResultCallBackCallBackListClosure2)

    private val fuseLocListener = NativeUtils.FuseLocListener4Native { location: DLocation ->
        for (listener in mDLocationListenerList) {
            listener.onLocationChanged(location)
        }
    }

    fun start() {
        if (isRunning.compareAndSet(false, true)) {
            LogHelper.info("VDR plugin start")
            NativeUtils.setFuseLocNativeListener(fuseLocListener)
        }
    }

    fun stop() {
        if (isRunning.compareAndSet(true, false)) {
            LogHelper.info("VDR plugin stop")
            NativeUtils.setFuseLocNativeListener(null)
            eskfWorkThreadDispatcher.post(StopVdrTask)
        }
    }

    fun reStart() {
        stop()
        start()
    }

    fun setLocationListener(listener: DLocationListener) {
        mDLocationListenerList.add(listener)
    }

    fun removeLocationListener(listener: DLocationListener) {
        mDLocationListenerList.remove(listener)
    }

    fun setLowConfidenceStatusCallBack(callBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(callBack)
    }

    fun removeLowConfidenceStatusCallBack(callBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(callBack)
    }

    fun setSlopeStatusCallBack(callBack: SlopeStatusCallback) {
        mSlopeStatusCallBackList.add(callBack)
    }

    fun removeSlopeStatusCallBack(callBack: SlopeStatusCallback) {
        mSlopeStatusCallBackList.remove(callBack)
    }

    companion object {
        private val INSTANCE by lazy { VDRLocationPlugin() }

        @JvmStatic
        fun getInstance(): VDRLocationPlugin = INSTANCE
    }
}
