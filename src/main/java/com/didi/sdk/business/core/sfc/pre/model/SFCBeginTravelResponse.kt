package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Starting a carpool travel (dBeginTravel).
 */
class SFCBeginTravelResponse : BaseNetResponse()
