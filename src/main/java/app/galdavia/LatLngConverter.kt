package app.galdavia

import com.didi.map.outer.model.LatLng

class LatLngConverter {
    companion object {
        /**
         * Keeps input order and size; an empty list yields an empty list.
         */
        fun convertAll(latLngs: List<LatLng>):List<com.didi.common.map.model.LatLng>
        {
            val result = mutableListOf<com.didi.common.map.model.LatLng>()

            latLngs.forEach {
                result.add( convert( it ))
            }

            return result
        }

        /**
         * Only latitude and longitude are copied into the common-map LatLng type.
         */
        fun convert( latLng: LatLng):com.didi.common.map.model.LatLng
        {
            return com.didi.common.map.model.LatLng( latLng.latitude, latLng.longitude )
        }
    }
}
