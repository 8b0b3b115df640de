package com.kf.universal.auth.feature.verify.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.kf.universal.pay.biz.model.UniversalPayItemModel
import com.kf.universal.pay.onecar.R

/**
 * 类统一代付第三方支付每个支付渠道
 *
 */
class ThirdChannelItemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attr, defStyleRes) {
    private val mView: View
    private val mChannelIcon: ImageView
    private val mChannelContent: TextView
    private val mChannelCheck: CheckBox

    init {
        mView = LayoutInflater.from(context).inflate(R.layout.third_channel_item, this)
        mChannelIcon = mView.findViewById(R.id.iv_channel_icon)
        mChannelContent = mView.findViewById(R.id.tv_channel_content)
        mChannelCheck = mView.findViewById(R.id.cb_channel_arrow)
    }

    /**
     * Fills icon, name and check state, then wires the row and its checkbox to report the item id;
     * a null model shows an unchecked row and reports -1.
     */
    fun bind(itemModel: UniversalPayItemModel?, checkCallBack: (Int) -> Unit) {
        Glide.with(context).load(itemModel?.iconURL).into(mChannelIcon)
        mChannelContent.text = itemModel?.name
        val isSelected = itemModel?.let {
            it.selectStatus == 1
        } ?: false
        mChannelCheck.isChecked = isSelected
        // A click always leaves the box checked, so tapping a checked box never clears it; other
        // rows change only through the callback's caller.
        mChannelCheck.setOnClickListener {
            mChannelCheck.isChecked = true
            checkCallBack(itemModel?.id ?: -1)
        }
        // The whole row acts like its checkbox, with the same forced check and id.
        setOnClickListener {
            mChannelCheck.isChecked = true
            checkCallBack(itemModel?.id ?: -1)
        }
    }

    /**
     * Refreshes the shown data only; the click listeners set in bind keep the model they were
     * given there.
     */
    fun updateContent(itemModel: UniversalPayItemModel?) {
        Glide.with(context).load(itemModel?.iconURL).into(mChannelIcon)
        mChannelContent.text = itemModel?.name
        val isSelected = itemModel?.let {
            it.selectStatus == 1
        } ?: false
        mChannelCheck.isChecked = isSelected
    }
}
