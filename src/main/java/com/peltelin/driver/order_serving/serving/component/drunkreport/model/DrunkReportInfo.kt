package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse
import java.io.Serializable

/** The drinking-report card of an order while the driver waits (dGetDrunkReportInfo). */
class DrunkReportInfo : BaseNetResponse() {
    val data: Data? = null

    class Data : Serializable
}
