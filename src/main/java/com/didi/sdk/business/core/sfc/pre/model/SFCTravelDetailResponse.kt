package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * A travel's detail (dGetTravelDetail, dInviteDetail).
 */
class SFCTravelDetailResponse : BaseNetResponse()
