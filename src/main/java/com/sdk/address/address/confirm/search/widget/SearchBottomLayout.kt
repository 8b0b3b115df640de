package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.address.address.confirm.search.card.GuidePoiAdapter
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * 起终点底部布局，用来容纳条目选择界面，或者向导页确认界面
 */
class SearchBottomLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 取地点确认卡片的高度
     */
    fun getConfirmCardHeight(): Int {
        // Measured from the laid-out bounds, so this is 0 before the first layout pass or while
        // the card is GONE.
        return mBottomGuideConfirmCard.bottom - mBottomGuideConfirmCard.top
    }

    val guideBestViewCardHeight: Int
         get() = mBottomGuideConfirmCard.getGuideBestViewCardHeight()

    /**
     * Assigned in init after inflation; reading it before inflation (e.g. from a superclass
     * constructor callback) would hit an uninitialized field.
     */
    private val mBottomGuideConfirmCard: SearchConfirmBottomGuideLayout
    private var mOnDestinationBottomLayoutListener: OnDestinationBottomLayoutListener? = null
    private var mSolmeLioParam: PoiSelectParam<*, *>? = null
    fun setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener: OnDestinationBottomLayoutListener?) {
        this.mOnDestinationBottomLayoutListener = mOnDestinationBottomLayoutListener
    }

    fun setSolmeLioParam(mSolmeLioParam: PoiSelectParam<*, *>?) {
        this.mSolmeLioParam = mSolmeLioParam
    }

    fun showConfirmCard(isDrag: Boolean, commonAddressResult: CommonAddressResult?) {
        visibility = View.VISIBLE
        mBottomGuideConfirmCard.visibility = View.VISIBLE
        mBottomGuideConfirmCard.showAddress(commonAddressResult, isDrag)
        // Showing the card always re-enables confirm, undoing any earlier disable.
        setConfirmButtonClickableAndEnable(true)
    }

    /**
     * Only the card is hidden; this layout itself stays VISIBLE.
     */
    fun hideConfirmCard() {
        mBottomGuideConfirmCard.visibility = View.GONE
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        mBottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }

    interface OnDestinationBottomLayoutListener {
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onOffsetChanged(offset: Float)
        fun onConfirm(poi: RpcPoi?)
        fun onPoiClicked(poi: RpcPoi?)
    }

    /**
     * Init runs after the property declarations above, so the card must be looked up here; the
     * layout must contain search_guide_confirm_layout or findViewById fails the non-null
     * assignment.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        mBottomGuideConfirmCard = findViewById(R.id.search_guide_confirm_layout)
        mBottomGuideConfirmCard.setBottomCardStateChangeListener(object : SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                // Listener is read at callback time, so one set after init still receives events;
                // with none set, events are dropped.
                mOnDestinationBottomLayoutListener?.onStateChanged(oldState, newState, cardHeight)
            }

            override fun onOffsetChanged(offset: Float) {
                mOnDestinationBottomLayoutListener?.onOffsetChanged(offset)
            }
        })
        // The confirm button is looked up inside the card, not this layout, so the id must belong
        // to the card's own layout.
        mBottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination).setOnClickListener {
            mOnDestinationBottomLayoutListener?.onConfirm(mBottomGuideConfirmCard.confirmAddress)
        }
        mBottomGuideConfirmCard.setItemClickListener(object : GuidePoiAdapter.OnItemClickListener {
            override fun onItemClick(poi: RpcPoi?) {
                mOnDestinationBottomLayoutListener?.onPoiClicked(poi)
            }
        })
    }
}
