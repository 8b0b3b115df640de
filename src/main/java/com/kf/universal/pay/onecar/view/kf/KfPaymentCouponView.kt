package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.util.loadImage
import io.reactivex.subjects.PublishSubject

class KfPaymentCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    RecyclerView(context, attrs) {

    private var mPublishSubject: PublishSubject<UniversalMainPayIntent>? = null
    private var mGoodsView: View? = null
    private val mAdapter = PaymentCouponAdapter()
    private var mItemClickCallback: ((url: String) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * The goods view is only used on the next bind, so it should be set before setCouponList.
     */
    fun setGoodsView(goodsView: View?) {
        mGoodsView = goodsView
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        mPublishSubject = publishSubject
    }

    private fun dispatchChannelSelect(item: TotalFeeItem, isAdd: Boolean) {
        when (item.channelId) {
            177 -> {
                // Only channels 177 and 119 emit a selection intent; other channels still emit
                // CheckBoxClick from the click handler.
                mPublishSubject?.onNext(
                    if (isAdd) {
                        UniversalMainPayIntent.AddChannelID(item.channelId)
                    } else {
                        UniversalMainPayIntent.RemoveChannelID(
                            item.channelId
                        )
                    }
                )
            }
            // times card: the selected deduction id is sent, or "" to clear it
            119 -> {
                mPublishSubject?.onNext(
                    UniversalMainPayIntent.TimesCardID(
                        if (isAdd) item.deductionId else ""
                    )
                )
            }
        }
    }

    private fun trackDeductionSwitchOf(item: TotalFeeItem?) {
        OmegaUtils.trackEvent(
                "kf_pay_deduction_sw",
                mapOf(
                        "deduction_channel" to item?.channelId,
                        "deduction_status" to item?.status,
                        "brand_coupon_id" to item?.couponId,
                        "deduction_id" to item?.deductionId
                )
        )
    }

    private fun trackDeductionCheck(itemData: TotalFeeItem, isCurSelect: Boolean? = null) {
        OmegaUtils.trackEvent(
            "kf_pay_deduction_ck",
            mapOf(
                "deduction_channel" to itemData.channelId,
                "deduction_status" to itemData.status,
                "brand_coupon_id" to itemData.couponId,
                "deduction_id" to itemData.deductionId,
                "select_status" to isCurSelect
            )
        )
    }

    fun setCouponList(
        list: List<TotalFeeItem>,
        callback: (url: String) -> Unit
    ) {
        mItemClickCallback = callback
        mAdapter.setData(list)
        // Assigning the adapter again makes the RecyclerView drop its views and re-bind the new
        // list, since setData alone sends no change notification.
        adapter = mAdapter
    }

    inner class PaymentCouponViewHolder(itemView: View) :
        ViewHolder(itemView) {

        private val mGoodsContainer = itemView.findViewById<FrameLayout>(R.id.item_goods_container)
        private val mIcon = itemView.findViewById<ImageView>(R.id.item_coupon_icon)
        private val mTitle = itemView.findViewById<TextView>(R.id.item_coupon_title)
        private val mIvTag = itemView.findViewById<ImageView>(R.id.item_coupon_tag)
        private val mFee = itemView.findViewById<TextView>(R.id.item_coupon_fee)
        private val mIvCheckBox = itemView.findViewById<ImageView>(R.id.item_coupon_select)
        private val mIvArrow = itemView.findViewById<ImageView>(R.id.item_coupon_arrow)

        fun bindItem(itemData: TotalFeeItem?) {
            if (itemData == null) {
                return
            }

            itemView.context.loadImage(itemData.iconUrl, mIcon)
            itemView.context.loadImage(itemData.tagIcon, mIvTag)

            mTitle.text = itemData.name
            mFee.text = itemData.value

            if (itemData.isShowDeductionCheckbox) {
                mIvCheckBox.visibility = View.VISIBLE

                val isCurSelect = itemData.isCurSelect
                mIvCheckBox.isSelected = isCurSelect
                if (isCurSelect) {
                    // Selected items re-send AddChannelID on every bind, including scroll
                    // re-binds, so subscribers can receive the same add more than once.
                    dispatchChannelSelect(itemData, true)
                }

                itemView.setOnClickListener {
                    // isCurSelect is captured at bind time, so a click always sends its negation;
                    // the box does not flip until the list is re-bound with updated items.
                    val selected = !isCurSelect
                    dispatchChannelSelect(itemData, selected)
                    mPublishSubject?.onNext(
                        UniversalMainPayIntent.CheckBoxClick(
                            itemData.channelId,
                            selected
                        )
                    )
                    // select_status is left null for URL-row clicks, which tells them apart from
                    // checkbox clicks.
                    trackDeductionCheck(itemData, selected)
                }
            } else {
                // INVISIBLE rather than GONE keeps the checkbox's space, so titles and fees line
                // up with rows that show one.
                mIvCheckBox.visibility = View.INVISIBLE

                val deductionURL = itemData.deductionURL
                if (deductionURL.isNullOrBlank()) {
                    // Without a URL the click listener is cleared, since a recycled holder keeps the
                    // listener from its previous item.
                    itemView.setOnClickListener(null)
                    mIvArrow.visibility = View.INVISIBLE
                } else {
                    mIvArrow.visibility = View.VISIBLE
                    itemView.setOnClickListener {
                        mItemClickCallback?.invoke(itemData.deductionURL)
                        trackDeductionCheck(itemData)
                    }
                }
            }

            // channel 110 shows the goods view inside the item
            val goods = mGoodsView
            if (itemData.channelId == 110 && goods != null) {
                // A View can have only one parent; clearing first stops re-adding the goods view
                // to this container, and two visible channel-110 items share the single goods
                // view.
                mGoodsContainer.removeAllViews()
                (goods.parent as? ViewGroup)?.removeView(goods)
                mGoodsContainer.addView(
                    goods,
                    LayoutParams(
                        androidx.recyclerview.widget.RecyclerView.LayoutParams.MATCH_PARENT,
                        androidx.recyclerview.widget.RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                )
                mGoodsContainer.visibility = View.VISIBLE
            } else {
                // Holders are recycled, so the container is hidden for every other item to keep a
                // previous channel-110 item's goods view from showing.
                mGoodsContainer.visibility = View.GONE
            }

        }
    }

    inner class PaymentCouponAdapter :
        Adapter<PaymentCouponViewHolder>() {
        private var mDataList: List<TotalFeeItem>? = null

        override fun getItemCount(): Int {
            return mDataList?.size ?: 0
        }

        override fun onBindViewHolder(holder: PaymentCouponViewHolder, position: Int) {
            // getOrNull gives null for a position past the list, and bindItem then leaves the
            // recycled row as it was.
            val item = mDataList?.getOrNull(position)
            holder.bindItem(item)
            // The switch event fires on every bind, so scrolling an item back into view logs it
            // again; a null item still logs null fields.
            trackDeductionSwitchOf(item)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PaymentCouponViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.kf_payment_coupon_item_view,
                parent,
                false
            )
            return PaymentCouponViewHolder(
                view
            )
        }

        fun setData(list: List<TotalFeeItem>) {
            mDataList = list
        }
    }
}
