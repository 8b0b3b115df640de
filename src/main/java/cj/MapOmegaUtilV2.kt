package cj

import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse
import com.didi.sdk.tools.utils.TextUtil
import ev.CollectionUtil

object MapOmegaUtilV2 {
    const val PAGE_HOT_MAP = "hotmap"
    //引导弹窗展示
    fun trackPopupSwitch() {
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_popup_sw")
    }
    //返回箭头点击
    fun trackBackClick() {
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_back_ck")
    }

    //查看道路情况点击
    fun trackRoadStatusClick() {
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_road_status_ck")
    }

    //推荐模块展示
    fun trackRecommendModuleSwitch() {
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_recommend_module_sw")
    }
    //推荐模块卡片展示
    //hot_tag distance feature_tag
    fun trackRecommendCardSwitch(recommend: RecommendListResponse.Recommend?) {
        val hashMap = HashMap<String, Any?>()
        hashMap.putAll(recommendParams(recommend))
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_recommend_card_sw",hashMap)
    }
    //推荐模块POI标识展示
    fun trackRecommendPoiSwitch(poiNum: Int) {
        val hashMap = HashMap<String, Any?>()
        hashMap.put("poi_num",poiNum)
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_recommend_poi_sw",hashMap)
    }

    //推荐卡片公共参数：hot_tag distance feature_tag
    private fun recommendParams(recommend: RecommendListResponse.Recommend?) :Map<String,Any?>{
        val hashMap = HashMap<String, Any?>()
        // Absent values leave their keys out entirely, so the event never carries empty hot_tag or
        // feature_tag.
        if (!TextUtil.isEmpty(recommend?.hotTag?.tagName)) {
            hashMap.put("hot_tag", recommend?.hotTag?.tagName)
        }
        recommend?.distance?.run {
            hashMap.put("distance", this)
        }
        val builder = StringBuilder()
        recommend?.pois?.forEachIndexed { index, poi ->
            if (!TextUtil.isEmpty(poi.tag)) {
                builder.append(poi.tag)
                // A comma follows each non-empty tag unless it is the last poi, so tags "x" and
                // "y" give "x,y".
                if (index < recommend.pois.size - 1) {
                    builder.append(",")
                }
            }
        }
        val tag = builder.toString()
        if (!TextUtil.isEmpty(tag)) {
            hashMap.put("feature_tag", tag)
        }
        return hashMap
    }

    //页面进入
    fun trackPageSwitch() {
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_pg_sw")
    }
    //确认上车弹窗关闭点击
    fun trackConfirmPopupClose(popup_txt:String?) {
        val hashMap = HashMap<String, Any?>()
        // Null or empty text is sent as "", so the key is always present.
        hashMap.put("popup_txt",if (TextUtil.isEmpty(popup_txt)) "" else popup_txt!!)
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_confirm_popup_close_ck",hashMap)
    }
    //推荐POI引导图点击  hot_tag
    fun trackRecommendPoiGuideClick(recommendTags: List<RecommendTag>?) {
        // A null or empty tag list sends no event at all.
        if (CollectionUtil.isEmpty(recommendTags)) return

        val builder = StringBuilder()
        recommendTags?.forEachIndexed { index, tag ->
            if (!TextUtil.isEmpty(tag.dataSource)) {
                builder.append(tag.dataSource)
                // A comma follows each non-empty dataSource unless it is the last element, so
                // sources "a" and "b" give "a,b".
                if (index < recommendTags.size - 1) {
                    builder.append(",")
                }
            }
        }
        // Even when every dataSource is empty, the event is still sent with hot_tag as an empty
        // string.
        val hot_tag = builder.toString()

        val hashMap = HashMap<String, Any?>()
        hashMap.put("hot_tag",hot_tag)
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_recommend_poi_guide_ck",hashMap)
    }

    //单按钮模式弹窗点击
    fun trackPopupOnlyButtonClick() {
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_popup_onlybt_ck")
    }
    //推荐模块卡片点击
    fun trackRecommendCardClick(recommend: RecommendListResponse.Recommend?) {
        val hashMap = HashMap<String, Any?>()
        hashMap.putAll(recommendParams(recommend))
        // Online state is read at click time and sent as 1 or 0.
        hashMap.put("online_status",if (OnlineStateBusinessService.getInstance().isOnline) 1 else 0)
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_recommend_card_ck",hashMap)
    }
    //双按钮模式弹窗点击
    fun trackPopupBothButtonClick() {
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_popup_bothbt_ck")
    }
    //刷新点击
    fun trackRefreshClick() {
        BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_refresh_ck")
    }
    //蓝色（红色）引导点点击
    //is_red route time
    fun trackGuideClick(center: XHotMapInfoResponse.XHotMapInfo.DispCenter?) {
        // A null center sends no event.
        center?.run {
            val hashMap = HashMap<String, Any?>()
            // Missing recType, distDesc or etaDesc is sent as the string "0", not omitted.
            hashMap.put("is_red",if (TextUtil.isEmpty(recType)) "0" else recType!!)
            hashMap.put("route",if (TextUtil.isEmpty(distDesc)) "0" else distDesc!!)
            hashMap.put("time",if (TextUtil.isEmpty(etaDesc)) "0" else etaDesc!!)
            BusinessTrackerHub.getInstance().trackEvent("hh_hotmap_guide_ck", hashMap)
        }
    }
}
