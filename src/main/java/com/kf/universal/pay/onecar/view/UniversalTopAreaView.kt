package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.loadImage
import com.kf.universal.pay.onecar.view.onecar.ICardView

/**
 * One fee or deduction row of the cashier's top area: icon, name, tag and amount, with a checkbox
 * or, for a row that chooses on a page of its own, an arrow; a goods card can sit under it.
 */
class UniversalTopAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val goodsContainer: FrameLayout
    private val icon: ImageView
    private val title: TextView
    private val tag: ImageView
    private val fee: TextView
    private val checkbox: ImageView
    private val arrow: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.kf_payment_coupon_item_view, this)
        goodsContainer = findViewById(R.id.item_goods_container)
        icon = findViewById(R.id.item_coupon_icon)
        title = findViewById(R.id.item_coupon_title)
        tag = findViewById(R.id.item_coupon_tag)
        fee = findViewById(R.id.item_coupon_fee)
        checkbox = findViewById(R.id.item_coupon_select)
        arrow = findViewById(R.id.item_coupon_arrow)
    }

    /**
     * Shows the item; a row that opens a page shows the arrow in place of the checkbox. A row over
     * the save card (saveCard) looks the same here.
     */
    fun bindItem(item: TotalFeeItem, opensPage: Boolean, saveCard: Boolean) {
        context.loadImage(item.iconUrl, icon)
        context.loadImage(item.tagIcon, tag)
        title.text = item.name
        fee.text = item.value
        checkbox.visibility = if (!opensPage && item.isShowDeductionCheckbox) View.VISIBLE else View.INVISIBLE
        arrow.visibility = if (opensPage) View.VISIBLE else View.INVISIBLE
    }

    fun setCheckboxSelected(selected: Boolean) {
        checkbox.isSelected = selected
    }

    /** Taps on the checkbox, or on the arrow of a row that opens a page. */
    fun setCheckboxOnClickListener(listener: View.OnClickListener?) {
        checkbox.setOnClickListener(listener)
        arrow.setOnClickListener(listener)
    }

    /** The goods card under the row; null shows none. */
    fun setCardView(card: ICardView?) {
        goodsContainer.removeAllViews()
        val view = card as? View
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            goodsContainer.addView(view)
        }
        goodsContainer.visibility = if (view != null) View.VISIBLE else View.GONE
    }

    /** Empties the row (no card, no texts) before it shows another item. */
    fun reset() {
        setCardView(null)
        title.text = null
        fee.text = null
        checkbox.visibility = View.INVISIBLE
        arrow.visibility = View.INVISIBLE
    }
}
