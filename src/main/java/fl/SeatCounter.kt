package fl

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

object SeatCounter {

    @JvmStatic
    fun resolveSeatCount(info: ConfirmInfo?): Int {
        val maxFromInfo = info?.seatInfo()?.remainingSeats()
        val seatMax = defaultSeatCount(info)
        // Remaining seats win only when present and at least 1; otherwise the cap applies. E.g.
        // remaining 2, max 4 gives 2; remaining 0 gives 4.
        return if (maxFromInfo == null || maxFromInfo < 1) seatMax else minOf(
            maxFromInfo,
            seatMax
        )
    }

    @JvmStatic
    fun defaultSeatCount(info: ConfirmInfo?): Int {
        // A missing or non-positive max falls back to 4.
        return info?.seatInfo()?.maxSeats()?.takeIf { it >= 1 }
            ?: 4
    }
}
