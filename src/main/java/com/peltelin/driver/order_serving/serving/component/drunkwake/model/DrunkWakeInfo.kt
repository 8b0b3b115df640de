package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The server's answer to a drunk-passenger wake reminder (dDrunkReminder): errno 0 when it was taken. */
class DrunkWakeInfo : BaseNetResponse()
