package com.didi.sdk.business.core.sfc.api.model

import com.google.gson.annotations.SerializedName

/**
 * What the driver confirms before a carpool travel starts: the car to use and the seats offered.
 */
class ConfirmInfo {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("seat_info")
    var seatInfo: SeatInfo? = null

    @SerializedName("car_list")
    var carItems: List<CarItem>? = null

    fun seatInfo(): SeatInfo? = seatInfo

    class SeatInfo {
        @SerializedName("title")
        var title: String? = null

        /** Seats selectable in the dialog. */
        @SerializedName("count")
        var count: Int? = null

        @SerializedName("remaining_seats")
        var remaining: Int? = null

        @SerializedName("max_seats")
        var max: Int? = null

        fun remainingSeats(): Int? = remaining

        fun maxSeats(): Int? = max
    }

    class CarItem {
        @SerializedName("car_id")
        var carId: String? = null

        @SerializedName("name")
        var name: String? = null
    }
}
