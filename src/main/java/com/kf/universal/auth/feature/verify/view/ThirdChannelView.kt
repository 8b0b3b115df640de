package com.kf.universal.auth.feature.verify.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.didi.unifylogin.utils.DimensionUtils
import com.kf.universal.pay.biz.model.UniversalPayItemModel

import java.util.ArrayList

/**
 * 统一代付第三方支付渠道视图logo，渠道名称，单选按钮
 *
 */
class ThirdChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var mThirdMethods: List<UniversalPayItemModel>? = ArrayList()
    private var mItemViews: MutableList<ThirdChannelItemView> = ArrayList()

    init {
        orientation = VERTICAL
    }

    /**
     * Returns the id of the first model whose selectStatus is 1, or -1 when none is, the list is
     * null or the list is empty.
     */
    fun getSelectId(): Int {
        mThirdMethods?.forEach {
            if (it.selectStatus == 1) {
                return it.id
            }
        }
        return -1
    }

    /**
     * Thin 1dp grey line with 30dp start and end margins, placed between rows.
     */
    private fun addDivider() {
        val fatherView = View(context)
        fatherView.setBackgroundColor(Color.parseColor("#F3F4F5"))
        val mHeight = 1
        val layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, mHeight.toFloat()))
        var margin: Int = DimensionUtils.dpToPx(context, 30.toFloat())
        layoutParams.setMarginStart(margin)
        margin = DimensionUtils.dpToPx(context, 30.toFloat())
        layoutParams.setMarginEnd(margin)
        addView(fatherView, layoutParams)
    }

    private fun addItemView(payItemModel: UniversalPayItemModel?, checkCallBack: (Int) -> Unit) {
        val itemView = ThirdChannelItemView(context)
        itemView.bind(payItemModel, checkCallBack)
        addView(itemView)
        mItemViews.add(itemView)
    }

    /**
     * Rebuilds all rows: old children and row references are dropped, and a divider goes before
     * every row but the first, so three models give five children.
     */
    fun setItems(itemModels: List<UniversalPayItemModel>?, checkCallBack: (Int) -> Unit) {
        mThirdMethods = itemModels
        this.removeAllViews()
        mItemViews = ArrayList()
        itemModels?.forEachIndexed { index, methodModel->
            if (index != 0) {
                addDivider()
            }
            addItemView(methodModel, checkCallBack)
        }
    }

    /**
     * Reuses existing rows by index without adding or removing any, so the list must have at least
     * as many entries as there are rows; a null list resets every row to empty and unchecked.
     */
    fun updateItems(itemModels: List<UniversalPayItemModel>?) {
        mThirdMethods = itemModels
        mItemViews.forEachIndexed { index, thirdChannelItemView ->
            thirdChannelItemView.updateContent(itemModels?.get(index))
        }
    }
}
