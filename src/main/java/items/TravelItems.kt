package items

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

/**
 * The entries of the travel confirm dialog's lists: a car to pick and a seat count to pick.
 */
class TravelItems {
    class CarItem(val carItem: ConfirmInfo.CarItem, var isSelected: Boolean)

    class SeatItem(val count: Int, var isSelected: Boolean)
}
