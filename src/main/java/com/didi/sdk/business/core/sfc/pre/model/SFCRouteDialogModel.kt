package com.didi.sdk.business.core.sfc.pre.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The stops of a travel's route, in the order the driver passes them.
 */
class SFCRouteDialogModel : Serializable {
    @SerializedName("route_points")
    var routePoints: List<RoutePoint>? = null

    class RoutePoint : Serializable {
        @SerializedName("name")
        var name: String? = null
    }
}
