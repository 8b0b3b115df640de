package com.didi.flp.v3

import android.location.Location
import com.didi.flp.v3.jni.JniUtils
import j1.RouteController

/** Tells the engine the route's candidate ids and the current one (through j1's route-id update). */
class RouteUpdateTask(private val routeIds: LongArray?, private val currentRouteId: Long) : Runnable {
    override fun run() = RouteController.getInstance().update(routeIds, currentRouteId)
}

class SensorDataTask(private val data: ByteArray) : Runnable {
    override fun run() = JniUtils.setSensorData(data)
}

class LocationTask(private val location: Location) : Runnable {
    override fun run() = JniUtils.updateLocation(location)
}

class OrderStageTask(private val orderStage: Int) : Runnable {
    override fun run() = JniUtils.setOrderStage(orderStage)
}

class FlagTask(private val flag: Int) : Runnable {
    override fun run() = JniUtils.setFlag(flag)
}

object ResetTask : Runnable {
    override fun run() = JniUtils.reset()
}

class OrderStartTask(private val orderStartFlag: Int, private val orderId: String) : Runnable {
    override fun run() = JniUtils.startOrder(orderStartFlag, orderId)
}
