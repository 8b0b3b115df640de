package com.kf.universal.pay.onecar.manager.impl

/** What the cashier's fee and deduction views ask of the pay page. */
sealed class UniversalMainPayIntent {
    /** Use the deduction channel. */
    data class AddChannelID(val channelId: Int) : UniversalMainPayIntent()

    /** Stop using the deduction channel. */
    data class RemoveChannelID(val channelId: Int) : UniversalMainPayIntent()

    /** The times card chosen; "" for none. */
    data class TimesCardID(val deductionId: String) : UniversalMainPayIntent()

    /** A deduction's checkbox was tapped; selected is its new state. */
    data class CheckBoxClick(val channelId: Int, val selected: Boolean) : UniversalMainPayIntent()

    /** A deduction row that chooses on a page of its own: the page's URL. */
    data class DeductionClick(val url: String) : UniversalMainPayIntent()
}
