package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

class UniversalTopAreaAdapter(
        val context: Context,
        private var items: List<TotalFeeItem> = emptyList()
) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    private var payGoodsView: ICardView? = null
    private var goodsCardType = 0
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null
    /**
     * Defaults of 1 are sent in the deduction URL until the setters change them.
     */
    private var useReward = 1
    private var useTimesCard = 1
    private var showConfirmArrivalStyle = false

    companion object {
        const val SAVE_CARD_TYPE = 1
        const val MEMBER_CARD_TYPE = 7
        const val DISCOUNT_PACKAGE = 11
    }

    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topAreaView: UniversalTopAreaView = itemView.findViewById(R.id.top_area_view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateItems(items: List<TotalFeeItem>) {
        // The whole list is rebound, so every row emits its exposure event again.
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Takes effect only on the next bind; it does not refresh rows already shown.
     */
    fun setPayGoodsView(goodsView: ICardView, goodsCardType: Int) {
        this.payGoodsView = goodsView
        this.goodsCardType = goodsCardType
    }

    fun setUseReward(useReward: Int) {
        this.useReward = useReward
    }

    fun setUseTimesCard(useTimesCard: Int) {
        this.useTimesCard = useTimesCard
    }

    fun setShowConfirmArrivalStyle(isShow: Boolean) {
        this.showConfirmArrivalStyle = isShow
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    private fun addDeduction(item: TotalFeeItem) {
        when (item.channelId) {
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(item.deductionId))
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.AddChannelID(item.channelId))
            }
        }
    }

    private fun removeDeduction(item: TotalFeeItem) {
        when (item.channelId) {
            119 -> {
                // An empty times-card id is the value sent to clear the selection; channel 177
                // instead sends an explicit remove intent.
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(""))
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.RemoveChannelID(item.channelId))
            }
        }
    }

    /**
     * The view is reset first so that card views, checkbox state and listeners from a recycled row
     * do not carry over.
     */
    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        resetTopAreaView(holder.topAreaView)
        val item = items[position]
        when (goodsCardType) {
            SAVE_CARD_TYPE -> {
                // Only the row with channel 119 hosts the save card; a failed cast passes null to
                // setCardView.
                if (item.channelId == 119) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPaySaveCardView)
                }
            }
            MEMBER_CARD_TYPE -> {
                // Member card and discount package both attach to the row with channel 110.
                if (item.channelId == 110) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPayMemberCardView)
                }
            }
            DISCOUNT_PACKAGE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPayDiscountPackageView)
                }
            }
        }

        // Rows with a deduction URL open an external page instead of a checkbox, unless the
        // confirm-arrival style is on, which forces every row into the plain bound form.
        if (TextUtils.isEmpty(item.deductionURL) || showConfirmArrivalStyle) {
            holder.topAreaView.bindItem(item, false, goodsCardType == SAVE_CARD_TYPE)

            if (item.isShowDeductionCheckbox && !showConfirmArrivalStyle) {
                holder.topAreaView.setCheckboxSelected(item.deductionStatus == 1)

                // Rebinding a row that is already selected emits its add intent again, so
                // scrolling can resend the same deduction.
                if (item.deductionStatus == 1) {
                    addDeduction(item)
                }

                holder.topAreaView.setCheckboxOnClickListener {
                    // The toggle reads deductionStatus from the bound item, which this listener
                    // never changes; the new state only takes effect once updateItems supplies
                    // fresh items.
                    val isSelected = item.deductionStatus != 1
                    if (isSelected) {
                        addDeduction(item)
                    } else {
                        removeDeduction(item)
                    }
                    publishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(item.channelId, isSelected))
                    OmegaUtils.trackEvent("kf_pay_deduction_ck", hashMapOf(
                            "deduction_channel" to item.channelId,
                            "deduction_status" to item.status,
                            "brand_coupon_id" to item.couponId,
                            "deduction_id" to item.deductionId,
                            "select_status" to isSelected,
                    ))
                }
            }
        } else {
            holder.topAreaView.bindItem(item, true, goodsCardType == SAVE_CARD_TYPE)

            holder.topAreaView.setCheckboxOnClickListener {
                // deductionURL must already contain a query string, because the parameters are
                // appended with '&'. For example, "x?a=1" becomes
                // "x?a=1&use_reward=1&use_save_card=1" with the defaults.
                val url = item.deductionURL + "&use_reward=$useReward&use_save_card=$useTimesCard"

                publishSubject?.onNext(UniversalMainPayIntent.DeductionClick(url))
                OmegaUtils.trackEvent("kf_pay_deduction_ck", hashMapOf(
                    "deduction_channel" to item.channelId,
                    "deduction_status" to item.status,
                    "brand_coupon_id" to item.couponId,
                    "deduction_id" to item.deductionId,
                ))
            }
        }

        // The exposure event fires on every bind, so a row that is recycled and rebound is counted
        // again.
        OmegaUtils.trackEvent("kf_pay_deduction_sw", hashMapOf(
            "deduction_channel" to item.channelId,
            "deduction_status" to item.status,
            "brand_coupon_id" to item.couponId,
            "deduction_id" to item.deductionId,
        ))
    }

    private fun resetTopAreaView(topAreaView: UniversalTopAreaView) {
        // Click listeners are cleared, because a row now showing a different item must not keep
        // the previous item's callbacks.
        topAreaView.setOnClickListener(null)
        topAreaView.setCheckboxSelected(false)
        topAreaView.setCheckboxOnClickListener(null)
        topAreaView.reset()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.universal_top_area_item, parent, false)
        return TopAreaViewHolder(itemView)
    }
}
