package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Padding
import com.didi.sdk.map.common.base.PinAddressListener
import com.didi.sdk.map.common.base.bubble.BubbleOmega
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.UiThreadHelper
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.SearchPoiView
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.fastframe.CollectionUtil
import com.sdk.address.util.AddressUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import anim.InterpolatorProvider
import mapelement.SearchMapElementController
import maputil.MapLevelConfig
import com.sdk.address.util.AddressUtil as ScreenUtil
import valrilin.PoiLogger as PoiLog
import searchpoi.AddressResultFactory
import searchpoi.SearchPoiTracker

class MapSearchPoiPage(mMap: Map, mSolmeLioParam: PoiSelectParam<*, *>, searchView: SearchPoiView,
                   mBottomConfirmCard: SearchBottomLayout, searchMapElementControlIer: SearchMapElementController?
) : SearchPoiBasePage(mMap, mSolmeLioParam, searchView, searchMapElementControlIer), PinAddressListener {
    private val mOnDestinationBottomLayoutListener: SearchBottomLayout.OnDestinationBottomLayoutListener
    private val mBottomConfirmCard: SearchBottomLayout? = mBottomConfirmCard
    private val mContext: Context
    private var logoBottom = defaultLogoBottom
    private var mSearchPin: SearchPin? = null
    private var sugRecPoi: RpcPoi? = null
    private var curCommonAddressResult: CommonAddressResult? = null

    init {
        mOnDestinationBottomLayoutListener = DestinationBottomLayoutListener(searchView,
                mSolmeLioParam,
                this,
                mBottomConfirmCard
        )
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener)
        mBottomConfirmCard.setSolmeLioParam(mSolmeLioParam.clone())
        cardDefaultHeight = AddressUtil.dp2px(mBottomConfirmCard.context, 400f)
        mContext = mBottomConfirmCard.context.applicationContext
        initSearchPin()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pin holds map resources, so it is released along with the page.
        if (mSearchPin != null) mSearchPin!!.destroy()
    }

    override fun getSearchState(): Int {
        // 3 while the pin reports searching, otherwise 2.
        return if (mSearchPin != null && mSearchPin!!.isSearching) 3 else 2
    }

    override fun onLeave() {
        super.onLeave()
        if (mSearchPin != null) mSearchPin!!.setPinVisible(false)
        // The card slides out after the pin is hidden; its contents are cleared only when the
        // animation ends.
        hideConfirmCard()
    }

    private fun disableConfirmButton() {
        mBottomConfirmCard!!.setConfirmButtonClickableAndEnable(false)
    }

    override fun onStartDragging() {
        disableConfirmButton()
        if (mSearchPin != null) {
            mSearchPin!!.setDraging(true)
        }
    }

    override fun onPinLocationChanged(pinLocation: LatLng, coType: String) {
        disableConfirmButton()
    }

    override fun onFetchAddressFailed(latLng: LatLng, op: String) {
        // Failure still yields a result object so the card and tracking follow the same path as a
        // success.
        curCommonAddressResult = AddressResultFactory.createFailedResult(mContext, mSearchPin!!.isSearching,
                latLng, op, sugRecPoi)
        onCommonAddressChanged(curCommonAddressResult, "onFetchAddressFailed")
    }

    override fun getPageId(): String {
        return "SEARCH_POI_PAGE_ID"
    }

    fun initByEntranceType(param: PoiSelectParam<*, *>?, entranceType: String) {
        var initLatLng: LatLng? = null
        var iconRes = "default"
        when (entranceType) {
            "sug_map_choose_t", "rec_map_choose_t" -> {
                iconRes = if ("sug_map_choose_t".equals(entranceType, ignoreCase = true)) "sug_poi" else "rec_poi"
                val endPoiAddressPair = param?.endPoiAddressPair
                if (endPoiAddressPair != null) {
                    val poi = endPoiAddressPair.rpcPoi
                    if (poi != null) {
                        // Kept so a later fetch failure can build its result around the POI the
                        // user picked.
                        sugRecPoi = poi
                        searchMapElementControlIer.showSearchPoi(true, SearchPoiDataPair.createSearchPoiDataPair(poi, "second_page_poi_type"))
                        initLatLng = LatLng(poi.base_info.lat,  // 纬度
                                poi.base_info.lng // 经度
                        )
                    }
                }
            }
            "top_tab_map_choose_t" -> {
                val endPoiPair = param?.endPoiAddressPair
                // The end POI wins; the start POI is used only when no valid end POI exists, and
                // then the pin shows the "rec_tab_head" icon.
                if (endPoiPair != null && endPoiPair.isRpcPoiValid()) {
                    initLatLng = LatLng(endPoiPair.rpcPoi.base_info.lat, endPoiPair.rpcPoi.base_info.lng)
                } else {
                    // rec列表头
                    val startPoiPair = param?.startPoiAddressPair
                    if (startPoiPair != null && startPoiPair.isRpcPoiValid()) {
                        initLatLng = LatLng(startPoiPair.rpcPoi.base_info.lat, startPoiPair.rpcPoi.base_info.lng)
                        iconRes = "rec_tab_head"
                    }
                }
            }
            else -> {
            }
        }
        PoiLog.info(TAG, "entranceType =" + entranceType + "--initLatLng =" + initLatLng)
        // Unknown entrance types leave initLatLng null, so the pin is not moved and keeps its
        // current position.
        if (initLatLng != null && mSearchPin != null) {
            mSearchPin!!.setSugRecPoi(sugRecPoi)
            mSearchPin!!.setPinOperation(iconRes)
            mSearchPin!!.setDestinationLocation(initLatLng,
                    true,
                    MapLevelConfig.getLevel("normal_maplevel"),
                    true,
                    "gcj02")
        }
    }

    private fun updateDropOffBubble(result: CommonAddressResult?) {
        val rpcPoi = result?.getAddress()
        if (mSearchPin != null) {
            mSearchPin!!.setDraging(true)
        }
        // The pin is put into dragging state even when no bubble will be shown, so any earlier
        // bubble handling follows that state.
        if (rpcPoi == null || mSearchPin == null || !rpcPoi.isBaseInfoValid()) {
            return
        }
        // Without dropOffBubbleInfo there is no text to show, so the bubble is left untouched.
        if (rpcPoi.extend_info == null || rpcPoi.extend_info.dropOffBubbleInfo == null) {
            return
        }
        val dropOffBubbleInfo = rpcPoi.extend_info.dropOffBubbleInfo
        val topContent = dropOffBubbleInfo.bubbleTop
        val belowContent = dropOffBubbleInfo.bubbleBottom
        val bubbleView = mSearchPin?.getBubble<CommonPoiSelectBubble>(CommonPoiSelectBubble::class.java)
        if (bubbleView != null) {
            val omega = BubbleOmega.ExtParam()
            omega.pageId = "dropoff_confirm"
            bubbleView.setExtOmegaParam(omega)
            if (topContent != null) {
                bubbleView.setText(topContent.content)
                        .setTextColor(topContent.contentColor)
            }
            if (belowContent != null) {
                bubbleView.setTipsText(belowContent.content)
            }
            if (belowContent != null) {
                if (!TextUtils.isEmpty(belowContent.contentColor)) {
                    bubbleView.setTipsTextColor(belowContent.contentColor)
                } else if (!CollectionUtil.isEmpty(belowContent.contentattribute) && !TextUtils.isEmpty(belowContent.contentattribute[0].color)) {
                    bubbleView.setTipsTextColor(belowContent.contentattribute[0].color)
                }
            }
            val latLng = LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng)
            var delay = 0L
            // Results from a tapped POI wait 400ms before the bubble shows, presumably giving the
            // camera move time to settle; other operations show at once.
            if ("click_poi" == result?.getOperation() || "click_card_list_poi" == result?.getOperation()) {
                delay = 400L
            }
            bubbleView.setShowRightArrow(false)
            UiThreadHelper.postDelayed({ bubbleView.show(mMap, latLng, false) }, delay)
        }
    }

    override fun onFetchAddressSuccess(commonAddressResult: CommonAddressResult) {
        onCommonAddressChanged(commonAddressResult, "success")
    }

    override fun onAddressSelected(address: CommonAddressResult) {
    }

    private fun onCommonAddressChanged(commonAddressResult: CommonAddressResult?, source: String) {
        // mSearchPin is dereferenced before the null check on the result, so this relies on
        // initSearchPin having run in init.
        PoiLog.info(TAG, "$source:onCommonAddressChanged--isDrag =${mSearchPin!!.isSearching}--result=$commonAddressResult")
        if (commonAddressResult == null) return
        SearchPoiTracker.trackAddressChanged(mSolmeLioParam,
                commonAddressResult.getAddress().base_info.poi_id,
                commonAddressResult.getAddress().base_info.displayname,
                getPoiIndex(commonAddressResult).toString(),
                commonAddressResult.getOperation(),
                commonAddressResult.getSource(),
                commonAddressResult.getAddress().searchId)
        // Runs before the card update; the posted 100ms delay lets the card lay out so
        // confirmCardHeight reflects the new address.
        scheduleBottomAdjust()
        curCommonAddressResult = commonAddressResult
        if (mBottomConfirmCard != null) {
            // The card receives the result only after it is stored as current, so later best-view
            // and failure paths read the same value.
            mBottomConfirmCard.showConfirmCard(mSearchPin!!.isSearching, commonAddressResult)
        }
        updateDropOffBubble(commonAddressResult)
        mSearchPin!!.isSearching
        // Best view is only refit for "backend" or "none" sources; other sources leave the camera
        // where the user or the selected POI put it.
        if ("backend".equals(commonAddressResult.getSource(), ignoreCase = true) || "none".equals(commonAddressResult.getSource(), ignoreCase = true)) {
            scheduleBestView("handleAddressResult")
        }
    }

    private fun adjustLogoBottom() {
        if (mMap != null && mMap.getUiSettings() != null && mBottomConfirmCard != null) {
            if (!searchView.isPoiAvailable) {
                // Only when no POI list is shown does the logo follow the card height, offset 6dp
                // down and 8dp in.
                logoBottom = mBottomConfirmCard.getConfirmCardHeight()
                setMapLogoPadding(logoBottom - ScreenUtil.dp2px(mBottomConfirmCard.context, 6f),
                        ScreenUtil.dp2px(mBottomConfirmCard.context, 8f))
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private val paddingByCardHeight: Padding
        get() {
            val topPadding = AddressUtil.dp2px(mContext, 64f) + DEFAULT_BEST_VIEW_PADDING
            // Bottom padding is the card's guide height plus 95dp so the best-view target stays
            // above the confirm card; top is 64dp plus the 20px default.
            val bottomPadding = mBottomConfirmCard!!.guideBestViewCardHeight + AddressUtil.dp2px(mContext, 95f)
            return Padding(DEFAULT_BEST_VIEW_PADDING,
                    topPadding,
                    DEFAULT_BEST_VIEW_PADDING,
                    bottomPadding)
        }

    /**
     * 进入（重新初始化）时，点动画
     */
    private fun slideInConfirmCard() {
        // Set before the animator starts so the card stays off screen during the 360ms start delay
        // instead of flashing at rest.
        mBottomConfirmCard?.translationY = cardDefaultHeight.toFloat()
        val inAnim = ObjectAnimator.ofFloat(mBottomConfirmCard, "translationY", cardDefaultHeight.toFloat(), 0f)
        inAnim.duration = 360L
        inAnim.startDelay = 360L
        inAnim.interpolator = InterpolatorProvider.getInstance().getDefaultInterpolator()
        inAnim.start()
    }

    override fun onEnter(isAnimDelay: Boolean) {
        if (mMap != null) {
            // Rotation and tilt are turned off before the base enter logic so the pin's
            // screen-center position maps to a flat north-up map.
            mMap.setRotateGesturesEnabled(false)
            mMap.setTiltGesturesEnabled(false)
        }
        super.onEnter(isAnimDelay)
        // Resets the logo to the default offset; adjustLogoBottom moves it above the card once an
        // address arrives.
        setMapLogoPadding(defaultLogoBottom, 0)
        if (mBottomConfirmCard != null) {
            mBottomConfirmCard.visibility = View.VISIBLE
        }
        slideInConfirmCard() //滑入动画
    }

    private fun hideConfirmCard() {    //出屏动画
        val outAnim = ObjectAnimator.ofFloat(mBottomConfirmCard!!,
                "translationY",
                0f,
                mBottomConfirmCard.getConfirmCardHeight().toFloat())
        outAnim.duration = 360L
        outAnim.interpolator = InterpolatorProvider.getInstance().getDefaultInterpolator()
        outAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                // Translation is reset after the card is gone so the next slide-in starts from a
                // known state.
                mBottomConfirmCard!!.translationY = 0f
                mBottomConfirmCard.hideConfirmCard()
                mBottomConfirmCard.visibility = View.GONE
            }
        })
        outAnim.start()
    }

    private fun initSearchPin() {
        mSearchPin = SearchPin(mContext, mMap)
        AddressUtil.logDebug("MapSearchPoiPage", "initSearchPin()--(mSearchPin != null)" + (mSearchPin != null))
        mSearchPin?.start(mSolmeLioParam)
        mSearchPin?.setListener(this)
    }

    fun onRpcPoiSelected(rpcPoi: RpcPoi, operation: String?) {
        sugRecPoi = rpcPoi
        if (mSearchPin != null) {
            mSearchPin!!.setPinOperation(operation)
            mSearchPin!!.setSugRecPoi(rpcPoi)
        }
        mSearchPin?.setDestinationLocation(LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng),
                true,
                MapLevelConfig.getLevel("normal_maplevel"),
                true,
                "gcj02")
    }

    private val targetPoi: RpcPoi?
        get() {
            if (mSolmeLioParam.searchTargetAddress != null) {
                // An explicit search target takes priority over the end POI.
                return RpcPoi(mSolmeLioParam.searchTargetAddress)
            } else {
                if (mSolmeLioParam.hasEndPoi()) {
                    return mSolmeLioParam.endPoiAddressPair.rpcPoi
                }
            }
            return null
        }

    private fun scheduleBestView(func: String) {
        UiThreadHelper.post(Runnable { doBestView(this@MapSearchPoiPage, func) })
    }

    fun scheduleBottomPadding() {
        UiThreadHelper.post(Runnable { animateBottomPadding(this@MapSearchPoiPage) })
    }

    private fun scheduleBottomAdjust() {
        // Skipped while the search view is disabled, so the logo is not moved under an inactive
        // page.
        if (!searchView.isEnabled) {
            return
        }
        UiThreadHelper.postDelayed(Runnable { adjustLogoBottom() }, 100)
    }

    fun getPoiIndex(commonAddressResult: CommonAddressResult): Int {
        // -1 means the address is not in the list or there is nothing to compare against.
        if (CollectionUtil.isEmpty(commonAddressResult.getPoiList())) {
            return -1
        }
        if (commonAddressResult.getAddress() == null || commonAddressResult.getAddress().base_info == null) {
            return -1
        }
        for (poi in commonAddressResult.getPoiList()) {
            if (poi.base_info != null && poi.base_info.poi_id == commonAddressResult.getAddress().base_info.poi_id) {
                // indexOf finds the first equal element, which matches this one unless equal
                // entries come earlier in the list.
                return commonAddressResult.getPoiList().indexOf(poi)
            }
        }
        return -1
    }

    companion object {
        private const val TAG = "MapSearchPoiPage"
        private const val DEFAULT_BEST_VIEW_PADDING = 20
        /**
         * Shared by every instance in the companion; each init overwrites it with 400dp in pixels
         * from the card's context.
         */
        private var cardDefaultHeight = 700
        private fun doBestView(page: MapSearchPoiPage, func: String) {
            PoiLog.info(TAG, "doBestView...: " + page.paddingByCardHeight)
            if (page.mSearchPin != null) {
                // Assumes an address result has been stored; this runs only after
                // onCommonAddressChanged has set curCommonAddressResult with a "backend" or "none"
                // source.
                page.mSearchPin!!.guideBestView(page.paddingByCardHeight, LatLng(page.curCommonAddressResult!!.getAddress().base_info.lat, page.curCommonAddressResult!!.getAddress().base_info.lng), page.searchMapElementControlIer.getBestViewElements(), func)
            }
        }

        private fun updatePaddingByAnimation(paddingBefore: Padding, paddingEndPadding: Padding, page: MapSearchPoiPage, valueAnimator: ValueAnimator) {
            val percent = valueAnimator.animatedValue as Int
            // animatedValue runs 0..100, so this is linear interpolation in integer pixels; e.g.
            // top 100 to 300 at 40 gives 100 + 200*40/100 = 180. Left and right jump straight to
            // the end values.
            val top = paddingBefore.top + (paddingEndPadding.top - paddingBefore.top) * percent / 100
            val bottom = paddingBefore.bottom + (paddingEndPadding.bottom - paddingBefore.bottom) * percent / 100
            page.mMap.setPadding(paddingEndPadding.left, top, paddingEndPadding.right, bottom)
        }

        private fun animateBottomPadding(page: MapSearchPoiPage) {
            val paddingEndPadding = page.paddingByCardHeight
            if (page.mMap != null && page.mMap.getMapView() != null && page.mMap.getPadding() != null) {
                // Only the bottom is compared, so a change in top padding alone starts no
                // animation.
                if (page.mMap.getPadding().bottom == paddingEndPadding.bottom) return
                val paddingBefore = page.mMap.getPadding()
                // The animator yields a percentage rather than pixels, so one listener can blend
                // top and bottom from the padding captured before it starts.
                val anim: ValueAnimator = ValueAnimator.ofInt(0, 100)
                anim.setDuration(200)
                anim.addUpdateListener { valueAnimator -> updatePaddingByAnimation(paddingBefore, paddingEndPadding, page, valueAnimator) }
                anim.start()
            }
        }
    }
}
