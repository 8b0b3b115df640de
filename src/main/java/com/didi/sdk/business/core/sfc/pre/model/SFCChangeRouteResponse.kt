package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * Changing a travel's route plan (dChangeRoutePlanning).
 */
class SFCChangeRouteResponse : BaseNetResponse()
