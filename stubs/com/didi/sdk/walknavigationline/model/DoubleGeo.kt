// Stands in for the walk-navigation line SDK's DoubleGeo: a latitude/longitude pair in degrees.
package com.didi.sdk.walknavigationline.model

data class DoubleGeo(val lat: Double, val lng: Double)
