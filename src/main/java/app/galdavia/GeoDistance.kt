package app.galdavia

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GeoDistance
{
    // Haversine distance in metres (earth radius 6371 km); 0 when a point is missing
    fun distance( point1: DoubleGeo?, point2: DoubleGeo? ):Double
    {
        // A null point gives 0, the same result as two identical points.
        if (point1 == null || point2 == null) {
            return 0.0
        }
        val lat1 = toRadians( point2.lat.toDouble() - point1.lat.toFloat() )
        val lng1 = toRadians( point2.lng.toDouble() - point1.lng.toFloat() )
        val lat1Rad = toRadians( point1.lat.toFloat().toDouble() )
        val lat2Rad = toRadians( point2.lat.toFloat().toDouble() )

        // a is the squared half-chord between the points: 0 when they coincide, 1 when they are
        // antipodal.
        val a = sin( lat1 / 2 ) * sin( lat1 / 2 ) +
                sin( lng1 / 2 ) * sin( lng1 / 2 ) * cos( lat1Rad ) * cos( lat2Rad )
        // c is the central angle in radians, ranging from 0 to π.
        val c = 2 * atan2( sqrt( a ), sqrt( 1 - a ) )

        // Radius in km times 1000 gives metres; for example, c = 0.001 rad gives 6371 m.
        return 6371 * c * 1000
    }

    // Haversine distance in metres (earth radius 6371 km); 0 when a point is missing
    fun latLngDistance( point1:LatLng?, point2:LatLng? ):Double
    {
        if (point1 == null || point2 == null) {
            return 0.0
        }
        val lat1 = toRadians( point2.latitude - point1.latitude )
        val lng1 = toRadians( point2.longitude - point1.longitude )
        val lat1Rad = toRadians( point1.latitude )
        val lat2Rad = toRadians( point2.latitude )

        val a = sin( lat1 / 2 ) * sin( lat1 / 2 ) +
                sin( lng1 / 2 ) * sin( lng1 / 2 ) * cos( lat1Rad ) * cos( lat2Rad )
        val c = 2 * atan2( sqrt( a ), sqrt( 1 - a ) )

        return 6371 * c * 1000
    }

    // Degrees to radians: 180 maps to π.
    private fun toRadians( d:Double):Double = d * PI / 180
}
