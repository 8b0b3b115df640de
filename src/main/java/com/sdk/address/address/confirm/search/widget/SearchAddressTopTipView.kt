package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sdk.address.R
import com.sdk.address.util.ApolloToggleUtil
import com.sdk.poibase.model.recsug.TipsBarInfo

import `is`.DensityUtil

class SearchAddressTopTipView : RelativeLayout {
    private val strokeWidth = 0.5F
    private val cornerRadius = 8F
    constructor(context: Context?) : super(context) {
        inflateView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateView()
    }

    private fun inflateView() {
        LayoutInflater.from(context)
                .inflate(R.layout.search_address_top_tips_view, this)
    }

    fun bindTipsBar(tipsBarInfo: TipsBarInfo?, trackListener: (Boolean) -> Unit, listener:OnClickListener? = null) {
        val needShowButton = ApolloToggleUtil.isRecSugCacheEnabled()
        tipsBarInfo?.apply {
            this@SearchAddressTopTipView.visibility = View.VISIBLE
            this@SearchAddressTopTipView.updateTipsContent(this)
            this@SearchAddressTopTipView.updateRightButton(this.right_button,needShowButton)
        }?: run{
            visibility = View.GONE
        }
        // The taller 68dp layout only applies when the bar is clickable and the cache config
        // allows the button; otherwise the layout is 54dp.
        if (isClickable &&needShowButton) {
            this@SearchAddressTopTipView.findViewById<TextView>(R.id.tv_click).setOnClickListener(listener)
            findViewById<ConstraintLayout>(R.id.tips_container).layoutParams.height = DensityUtil.dpToPx(context,68F)
        } else {
            findViewById<ConstraintLayout>(R.id.tips_container).layoutParams.height = DensityUtil.dpToPx(context,54F)
        }
        // Exposure is only tracked when nothing above hid the bar. The flag reports whether the
        // button is usable.
        if (visibility == View.VISIBLE) {
            // 曝光打点
            trackListener.invoke(isClickable && needShowButton)
        }
    }

    private fun updateRightButton(rightButton: TipsBarInfo.RightButton?,needShowButton: Boolean) {
        // With the button disabled, tv_tips gets the wider 27dp right margin instead of the 6dp it
        // gets next to a button.
        if (!needShowButton){
            this@SearchAddressTopTipView.findViewById<TextView>(R.id.tv_click)
                .visibility = View.GONE
            val paramsTv = findViewById<TextView>(R.id.tv_tips).layoutParams as ConstraintLayout.LayoutParams
            paramsTv.rightMargin = DensityUtil.dpToPx(context,27F)
            return
        }
        //根据rightButton的数据，渲染文字右边的按钮
        rightButton?.content?.run {
            // Any font_type other than 0 renders the button text in fake bold.
            this@SearchAddressTopTipView.findViewById<TextView>(R.id.tv_click).paint.isFakeBoldText =
                rightButton.font_type != 0
            rightButton.borderColor?.run {
                findViewById<TextView>(R.id.tv_click).background =
                    GradientDrawable().apply {
                        // strokeWidth is 0.5dp, converted to pixels by DensityUtil.
                        setStroke(
                            DensityUtil.dpToPx(context,strokeWidth),
                            Color.parseColor(validColor(this@run))
                        )
                        // Inside apply, a bare cornerRadius would resolve to GradientDrawable's
                        // property, so the view's field has to be qualified.
                        cornerRadius = DensityUtil.dpToPx(context,this@SearchAddressTopTipView.cornerRadius).toFloat()
                    }
            }
            findViewById<TextView>(R.id.tv_click).setPadding(
                DensityUtil.dpToPx(context,8F),0,
                DensityUtil.dpToPx(context,8F),0
            )
            this.let {
                this@SearchAddressTopTipView.findViewById<TextView>(R.id.tv_click).text = it
            }
            this@SearchAddressTopTipView.findViewById<TextView>(R.id.tv_click).run {
                rightButton.contentColor?.run {
                    setTextColor(Color.parseColor(validColor(this)))
                }
            }

            this@SearchAddressTopTipView.findViewById<TextView>(R.id.tv_click)
                .visibility = View.VISIBLE
            val paramsTv = findViewById<TextView>(R.id.tv_tips).layoutParams as ConstraintLayout.LayoutParams
            paramsTv.rightMargin = DensityUtil.dpToPx(context,6F)
        }?:run{
            this@SearchAddressTopTipView.findViewById<TextView>(R.id.tv_click)
                .visibility = View.GONE
            val paramsTv = findViewById<TextView>(R.id.tv_tips).layoutParams as ConstraintLayout.LayoutParams
            paramsTv.rightMargin = DensityUtil.dpToPx(context,27F)
        }
    }

    private fun validColor(color: String): String {
        // Accepts only "#RRGGBB" (length 7) or "#AARRGGBB" (length 9). Any other length, or a
        // missing '#', falls back to white.
        return if (color.startsWith("#") && (color.length == 9 || color.length == 7)) color else "#ffffff"
    }

    private fun updateTipsContent(inputTipsBar: TipsBarInfo) {
        inputTipsBar.content?.run {
            // An empty content string hides the whole bar, exactly like a null one. The return
            // skips the background and clickable updates.
            if (TextUtils.isEmpty(this)) {
                visibility = View.GONE
                return
            }
            inputTipsBar.contentColor?.run {
                findViewById<TextView>(R.id.tv_tips).setTextColor(Color.parseColor(validColor(this)))
            }
            findViewById<TextView>(R.id.tv_tips).text =
                SpannableString(inputTipsBar.content).apply {
                    inputTipsBar.tips_attribute?.run {
                        try {
                            // If an attribute's range is out of bounds, setSpan throws and the
                            // loop stops. Spans already set on earlier attributes stay, and later
                            // attributes are skipped. For example, location 2 with length 3 styles
                            // characters 2 to 4.
                            for (attribute in this) {
                                setSpan(
                                    ForegroundColorSpan(Color.parseColor(validColor(attribute.color))),
                                    attribute.location, attribute.location + attribute.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // A font_type of 0 means normal weight, and any other value means
                                // bold. The colour span and the bold span share the same range.
                                setSpan(
                                    StyleSpan(if (attribute.font_type == 0) Typeface.NORMAL else Typeface.BOLD), attribute.location,
                                    attribute.location + attribute.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        } catch (e: Exception) {
                            // 属性数据无效时忽略，保留已设置的样式
                        }
                    }
                }
        }?: run {
            visibility = View.GONE
            return
        }
        inputTipsBar.background_color?.run {
            findViewById<ConstraintLayout>(R.id.tips_container).setBackgroundColor(
                Color.parseColor(validColor(this))
            )
        }
        // isClickable is set here and read by bindTipsBar to choose the height and the click
        // listener. A value other than "1" makes the view non-clickable, and a null value leaves
        // the previous state unchanged.
        inputTipsBar.clickable?.run {
            isClickable = TextUtils.equals("1", this)
        }
    }
}
