package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse
import java.io.Serializable

/** Answer to a drinking report (dDrunkReport); data is present once the report is taken. */
class DrunkReportResult : BaseNetResponse() {
    val data: Data? = null

    class Data : Serializable
}
