package com.didi.flp.v3

import android.location.Location
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.FlpLogger
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.impl.v3.CoordinateConverter
import xy.ListenerHub
import xy.ListenerRegistry
import xy.StringEventListener

object LocationDataCenter {

    val mVDRSensorListener: VDRSensorListener by lazy { VDRSensorListener() }

    val mVDRSensorListenerV3: VDRSensorListenerV3 by lazy { VDRSensorListenerV3() }

    val gnssMeasurementsListener: StringEventListener by lazy {
        object : StringEventListener {
            override fun onEvent(eventArgs: String?) {
                // JNI calls go through workThreadDispatcher instead of the callback thread, and
                // null event strings are dropped.
                workThreadDispatcher.post({
                    eventArgs?.let {
                        JniUtils.setGNSSMeasurements(it)
                    }
                })
            }

        }
    }

    fun addGnssMeasurementsListener() {
        // Both add and remove check isOpenGnss, so if the flag changes between the calls the
        // listener may stay registered.
        if (ApolloProxy.getInstance().gnssCalculationExperiment.isOpenGnss) {
            ListenerHub.instance.addListener(gnssMeasurementsListener)
            LogHelper.info("addGnssMeasurementsListener")
        }
    }
    fun removeGnssMeasurementsListener() {
        if (ApolloProxy.getInstance().gnssCalculationExperiment.isOpenGnss) {
            ListenerHub.instance.removeListener(gnssMeasurementsListener)
            LogHelper.info("removeGnssMeasurementsListener")
        }
    }

    fun registerVDRSensorListenerV3(): Boolean {
        // Any Throwable from registration turns into false, so callers learn only that it failed,
        // not why.
        return try {
            SensorCollector.getInstance().addListener(mVDRSensorListenerV3)
            true
        } catch (t: Throwable) {
            false
        }
    }

    fun updateRoute(allRouteID: LongArray?, currentRouteID: Long){
        workThreadDispatcher.post(RouteUpdateTask(allRouteID, currentRouteID))
        // Listeners get an empty data array with the route IDs, while postSensorData sends its
        // data with an empty ID array and -1 as the route, so a listener can tell the two kinds of
        // dispatch apart.
        ListenerHub.instance.dispatch(ByteArray(0), allRouteID, currentRouteID)
    }

    fun unregisterVDRSensorListenerV3() {
        SensorCollector.getInstance().removeListener(mVDRSensorListenerV3)
    }

    fun postWifiLocation(didiWifiLocation: DidiWifiLocation) {
        // When Wi-Fi navigation is off, the location is logged and dropped without being queued.
        if (!ApolloProxy.isWifiLocationNavigationOpen()) {
            FlpLogger.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }
        workThreadDispatcher.post({
            JniUtils.updateWifiLocation(didiWifiLocation)
        })
    }

    fun registerVDRSensorListener() {
        ListenerRegistry.instance.register(mVDRSensorListener)
    }

    fun postSensorData(data: ByteArray) {
        workThreadDispatcher.post(SensorDataTask(data))
        ListenerHub.instance.dispatch(data, LongArray(0), -1L)
    }

    fun unregisterVDRSensorListener(): Boolean {
        return try {
            ListenerRegistry.instance.unregister(mVDRSensorListener)
            true
        } catch (t: Throwable) {
            false
        }
    }

    fun postLocation(location: Location) {
        // Convert the coordinates unless the config marks them as WGS-84
        if (!ApolloProxy.getInstance().gnssCalculationExperiment.`is84`) {
            // The converter returns longitude at index 0 and latitude at index 1; only those two
            // are written back, so the altitude passed in is never updated, and the caller's
            // Location object is changed in place before being queued.
            val ds = CoordinateConverter.INSTANCE.wgs84ToGcj02(location.longitude, location.latitude, location.altitude)
            location.longitude = ds[0]
            location.latitude = ds[1]
        }
        workThreadDispatcher.post(LocationTask(location))
    }

    fun postOrderStage(orderStage: Int) {
        workThreadDispatcher.post(OrderStageTask(orderStage))
    }

    fun postFlag(flag: Int) {
        workThreadDispatcher.post(FlagTask(flag))
    }

    fun postReset() {
        workThreadDispatcher.post(ResetTask)
    }

    fun startOrder(orderStartFlag:Int, orderId: String){
        workThreadDispatcher.post(OrderStartTask(orderStartFlag, orderId))
    }
}
