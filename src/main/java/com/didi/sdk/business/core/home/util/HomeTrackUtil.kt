package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.api.UnifiedTracker
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService
import app.service.ServiceFacade
import pageservice.PageBusinessService
import com.didi.sdk.business.api.PageNameRegistry
import sidepage.SidePageFragment
import kotlin.jvm.JvmStatic

/**
 * Every event id is built as the shared prefix followed by a page, scene and action part ending in
 * _ck for clicks or _sw for shows, so renaming the prefix changes every event this object sends.
 */
object HomeTrackUtil {

    /**
     * 统一命名: hh_页面_场景_行为
     * 前缀不变：hh_
     */
    private const val EVENT_ID_PREFIX = "hh_"

    /**
     * 异常卡片点击类型: 标题
     */
    const val ERROR_CARD_BT_TYPE_TITLE = "title"

    /**
     * 异常卡片点击类型: 内容
     */
    const val ERROR_CARD_BT_TYPE_CONTENT = "content"

    /**
     * 异常卡片点击类型: 按钮
     */
    const val ERROR_CARD_BT_TYPE_BUTTON = "bt"

    /**
     * 页面类型: 首页
     */
    const val PAGE_TYPE_HOME = "home"

    /**
     * Returned by getPageName only when no resolver names the fragment and it is not a side page
     * fragment.
     */
    private const val PAGE_TYPE_UNKNOWN = "unknown"

    /**
     * 页面类型: 侧边栏
     */
    private const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"

    /**
     * 首页-底栏
     */
    const val POSITION_HOME_BAR = "home_bar"

    /**
     * 默认返回类型：按钮关闭
     */
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE = 1

    /**
     * 营销资源位 关闭类型：X关闭
     */
    const val RESOURCE_BT_TYPE_X_CLOSE = 2

    /**
     * 点击侧边栏内容
     */
    @JvmStatic
    fun trackSidebarItemClick(item_id: String?) {
        // A null item_id is still sent, as a null value under item_id.
        val map = HashMap<String, Any?>()
        map["item_id"] = item_id
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}sidebar_item_ck", map)
    }

    /**
     * 侧边栏页面切换
     * @param page 页面编号
     */
    @JvmStatic
    fun trackSidebarPageSwitch(page: String?) {
        val map = HashMap<String, Any?>()
        map["page"] = page
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}sidebar_pg_sw", map)
    }

    /**
     * 依次向各业务查询页面名，均无结果时按侧边栏或未知处理
     */
    @JvmStatic
    fun getPageName(fragment: Fragment?): String? {
        // Each resolver is asked in turn and the first non-null name wins, so the order sets
        // priority when two businesses could both name the same fragment. A null fragment is still
        // passed to every resolver. The fallback always yields a non-null string, so the nullable
        // return type never actually produces null here.
        return BroadOrderBusinessService.getInstance().pageNameResolver.resolvePageName(fragment)
            ?: PageBusinessService.getInstance().pageNameResolver.resolvePageName(fragment)
            ?: ServiceFacade.getInstance().pageNameResolver.resolvePageName(fragment)
            ?: OrderSelectorBusinessService.getInstance().pageNameResolver.resolvePageName(fragment)
            ?: PageNameRegistry.getInstance().pageNameResolver.resolvePageName(fragment)
            ?: UnifiedTracker.getInstance().resolvePageName(fragment)
            ?: if (fragment is SidePageFragment) PAGE_TYPE_HOME_SIDE_PAGE else PAGE_TYPE_UNKNOWN
    }

    /**
     * 资源位显示
     *
     * @param cityId 城市ID
     * @param uid 司机ID
     */
    @JvmStatic
    fun trackMktResourceShow(logData: Map<String, Any?>?, title: String?, cityId: String?, uid: String?) {
        val map = HashMap<String, Any?>()
        map["title"] = title
        map["uid"] = uid
        map["city_id"] = cityId
        // Entries from logData are added after title, uid and city_id, so a logData key with the
        // same name overwrites the value passed as an argument. An empty or null logData leaves
        // only the three fixed keys.
        if (!logData.isNullOrEmpty()) {
            map.putAll(logData)
        }
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}mkt_resource_sw", map)
    }

    /**
     * 资源位点击
     */
    @JvmStatic
    fun trackMktResourceClick(logData: Map<String, Any?>?, title: String?, btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE) {
        val map = HashMap<String, Any?>()
        map["title"] = title
        map["bt_type"] = btType
        // As with the show event, logData is merged last, so its own title or bt_type entries
        // replace the arguments.
        if (!logData.isNullOrEmpty()) {
            map.putAll(logData)
        }
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}mkt_resource_ck", map)
    }

    /**
     * Same event as the three-argument version with position left out.
     */
    fun trackMsgItemClick(page: String?, statisticsContent: String?) {
        trackMsgItemClick(page, statisticsContent, null)
    }

    /**
     * Null arguments are left out of the map entirely instead of being sent as null values, so a
     * call with all three null sends the event with no parameters.
     */
    fun trackMsgItemClick(page: String?, statisticsContent: String?, position: String?) {
        val map = HashMap<String, Any>()
        page?.let {
            map["page"] = it
        }
        statisticsContent?.let {
            map["statistics_content"] = it
        }
        position?.let {
            map["position"] = it
        }
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}msg_item_ck", map)
    }

    /**
     * Null arguments are omitted, the same way as in trackMsgItemClick.
     */
    fun trackMsgItemShow(page: String?, statisticsContent: String?, position: String?) {
        val map = HashMap<String, Any>()
        page?.let {
            map["page"] = it
        }
        statisticsContent?.let {
            map["statistics_content"] = it
        }
        position?.let {
            map["position"] = it
        }
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}msg_item_sw", map)
    }

    /**
     * 透传消息点击
     *
     * @param title 消息标题
     */
    fun trackMsgPushClick(title: String?) {
        val map = HashMap<String, Any?>()
        map["title"] = title
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}msg_push_ck", map)
    }

    /**
     * 透传消息显示
     *
     * @param title 消息标题
     */
    fun trackMsgPushShow(title: String?) {
        val map = HashMap<String, Any?>()
        map["title"] = title
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}msg_push_sw", map)
    }

    /**
     * 班次一键招募点击
     *
     * @param actName 活动名称
     */
    fun trackRewardAllClick(actName: String?) {
        val map = HashMap<String, Any?>()
        map["act_name"] = actName
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_rewardall_ck", map)
    }

    /**
     * 首页数据控件点击
     */
    fun trackDataItemClick(title: String) {
        BusinessTrackerHub
            .getInstance()
            .track("${EVENT_ID_PREFIX}home_dataitem_ck", mapOf("data_item" to title))
    }

    /**
     * 首页轮播图转换图标显示
     *
     * @param dashboardName 轮播图名称
     */
    fun trackDashboardIconShow(dashboardName: String) {
        val map = HashMap<String, Any>()
        map["dashboard_name"] = dashboardName
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_dashboard_icon_sw", map)
    }

    /**
     * 司机app增段卡片tag点击
     * 埋点tag的位置和tag名
     *
     * @param identity 年段
     * @param tag tag名
     */
    fun trackGrowupCardTagClick(identity: String?, tag: String?) {
        val map = HashMap<String, Any?>()
        map["identity"] = identity
        map["tag"] = tag
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}growup_card_tag_ck", map)
    }

    /**
     * 费用申诉卡片显示
     */
    fun trackFeeAppealCardShow(txt: String?) {
        val map = HashMap<String, Any?>()
        map["txt"] = txt
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_feeappeal_card_sw", map)
    }

    /**
     * 首页轮播图显示
     * @param url 轮播图存放地址
     * @param index 轮播图位置（第几张）
     */
    fun trackHomeBannerShow(url: String?, index: Int) {
        // mapOf keeps a null url as a null value; index is reported as given.
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_banner_sw", mapOf("url" to url, "index" to index))
    }

    /**
     * 首页异常卡片点击
     * @param detectType 检测类型
     * @param errorType 异常类型
     * @param btnTxt 按钮名称
     * @param dispatchId 调度id
     * @param unfoldTitle 展开标题
     * @param btType 按钮类型（区分按钮点击事件）
     */
    fun trackErrorCardClick(detectType: Int, errorType: Int, btnTxt: String, dispatchId: String, unfoldTitle: String, btType: String) {
        val map = HashMap<String, Any>()
        map["detect_type"] = detectType
        map["error_type"] = errorType
        map["bt_txt"] = btnTxt
        map["dispatch_id"] = dispatchId
        map["title"] = unfoldTitle
        map["bt_type"] = btType
        // The driver's online state is read when the event is sent, not when the card was built: 1
        // when online, 0 otherwise.
        map["dri_status"] = if (OnlineStateBusinessService.getInstance().isDriverOnline()) 1 else 0
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_error_card_ck", map)
    }

    /**
     * 首页指定单卡片点击
     */
    fun trackChooseOrderClick() {
        val map = HashMap<String, Any>()
        // Sent with an empty map rather than with no parameters.
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_choose_order_ck", map)
    }

    /**
     * 首页异常卡片显示
     * @param detectType 检测类型
     * @param errorType 异常类型
     * @param dispatchId 调度id
     * @param unfoldTitle 展开标题
     * @param styleType 样式类型
     */
    fun trackErrorCardShow(detectType: Int, errorType: Int, dispatchId: String, unfoldTitle: String, styleType: Int) {
        val map = HashMap<String, Any>()
        // is_home is always 1 for this event.
        map["is_home"] = 1
        map["detect_type"] = detectType
        map["error_type"] = errorType
        map["dispatch_id"] = dispatchId
        map["title"] = unfoldTitle
        map["style_type"] = styleType
        // Same sampling as the click event: 1 if the driver is online at send time, else 0.
        map["dri_status"] = if (OnlineStateBusinessService.getInstance().isDriverOnline()) 1 else 0
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_error_card_sw", map)
    }

    /**
     * 首页上班show
     * @param page 页面状态
     */
    fun trackOnlineShow(page: String) {
        val map = HashMap<String, Any>()
        map["page"] = page
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_online_sw", map)
    }

    /**
     * A I 图标点击
     */
    fun trackAiIconClick() {
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}ai_icon_ck")
    }

    /**
     * 首页下班show
     * @param page 页面状态
     */
    fun trackOfflineShow(page: String) {
        val map = HashMap<String, Any>()
        map["page"] = page
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_offline_sw", map)
    }

    /**
     * 枪单卡片show
     *
     * @param rightName 枪单可领取的权益名称
     * @param actId 枪单活动id
     * @param boomDate 枪单日期
     * @param boomRange 枪单时间段
     */
    fun trackBoomOrderCardShow(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val map = HashMap<String, Any?>()
        map["right_name"] = rightName
        map["act_id"] = actId
        map["boom_date"] = boomDate
        map["boom_range"] = boomRange
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}boom_order_card_sw", map)
    }

    /**
     * 预派单按钮点击
     *
     * @param driType 引导按钮类型
     * @param hasRight 上报为status
     */
    fun trackPredispatchButtonClick(driType: Int?, hasRight: Int?) {
        val map = HashMap<String, Any?>()
        map["dri_type"] = driType
        // The hasRight argument is reported under the key status.
        map["status"] = hasRight
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_predispatch_bt_ck", map)
    }

    /**
     * 首页上班CK
     * @param page 页面状态
     * @param isShowMkt 标识当前是否正在展示营销弹窗
     */
    fun trackOnlineClick(page: String, isShowMkt: Int) {
        val map = HashMap<String, Any>()
        map["page"] = page
        map["is_show_mkt"] = isShowMkt
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_online_ck", map)
    }

    /**
     * 首页卡片跳转年段页面，点击事件，可区分卡片样式
     * @param identity 年段
     */
    fun trackGrowupCardToDetailClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val map = HashMap<String, Any?>()
        // is_new_version is added only when it equals 1; 0, null or any other value leaves the key
        // out, so the default of 0 sends nothing.
        if (isNewVersion != null && isNewVersion == 1) {
            map["is_new_version"] = isNewVersion
        }
        map["identity"] = identity
        map["open_type"] = openType
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}growup_card_todetail_ck", map)
    }

    /**
     * 首页轮播图转换图标点击
     */
    fun trackDashboardIconClick() {
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_dashboard_icon_ck")
    }

    /**
     * 首页筛单点击
     */
    fun trackOrderFilterClick() {
        val map = HashMap<String, Any>()
        // page is always the home page type for this event.
        map["page"] = PAGE_TYPE_HOME
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_orderfilter_ck", map)
    }

    /**
     * 消息点击
     */
    fun trackMsgClick() {
        // Uses the same event id as trackHomeMsgClick but sends no parameters.
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_msg_ck")
    }

    /**
     * 底部容器展开收起点击
     * @param openStatus 展开状态
     */
    fun trackBottomComSwitchClick(openStatus: Int) {
        val map = HashMap<String, Any>()
        map["open_status"] = openStatus
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_bottom_com_switch_ck", map)
    }

    /**
     * 成长消息展示
     */
    fun trackGrowupMsgShow(title: String?) {
        val map = HashMap<String, Any?>()
        map["title"] = title
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}growup_msg_sw", map)
    }

    /**
     * 成长消息点击
     */
    fun trackGrowupMsgClick(title: String?) {
        val map = HashMap<String, Any?>()
        map["title"] = title
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}growup_msg_ck", map)
    }

    /**
     * 司机app增段卡片显示
     *
     * @param identity 年段
     */
    fun trackGrowupCardShow(identity: String?, isNewVersion: Int? = 0) {
        val map = HashMap<String, Any?>()
        map["identity"] = identity
        // Only a value of 1 adds is_new_version; otherwise the key is absent.
        if (isNewVersion != null && isNewVersion == 1) {
            map["is_new_version"] = isNewVersion
        }
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}growup_card_sw", map)
    }

    /**
     * 首页消息
     * @param page 页面编号(home)
     * @param position 位置(home_bar)
     */
    fun trackHomeMsgClick(page: String?, position: String?) {
        // Null page or position is omitted rather than sent as null. This shares its event id with
        // trackMsgClick, which sends no parameters.
        val map = HashMap<String, Any>()
        page?.let {
            map["page"] = it
        }
        position?.let {
            map["position"] = it
        }
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_msg_ck", map)
    }

    /**
     * 扫码入口点击
     */
    fun trackScanIconClick() {
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_scan_icon_ck")
    }

    /**
     * 扫码入口显示
     */
    fun trackScanIconShow() {
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_scan_icon_sw")
    }

    /**
     * 枪单卡片点击
     *
     * @param rightName 枪单可领取的权益名称
     * @param actId 枪单活动id
     * @param boomDate 枪单日期
     * @param boomRange 枪单时间段
     */
    fun trackBoomOrderCardClick(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val map = HashMap<String, Any?>()
        map["right_name"] = rightName
        map["act_id"] = actId
        map["boom_date"] = boomDate
        map["boom_range"] = boomRange
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}boom_order_card_ck", map)
    }

    /**
     * 首页红包弹窗显示
     *
     * @param isReward 是否有可以领取的权益
     */
    fun trackRedPacketPopupShow(isReward: Int) {
        val map = HashMap<String, Any>()
        map["is_reward"] = isReward
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_red_packet_popup_sw", map)
    }

    /**
     * 枪单卡片主按钮显示
     *
     * @param btTxt 按钮名称
     * @param boomDate 枪单日期
     * @param boomRange 枪单时间段
     */
    fun trackBoomOrderBottomBtnShow(btTxt: String, boomDate: String, boomRange: String) {
        val map = HashMap<String, Any>()
        map["bt_txt"] = btTxt
        map["boom_date"] = boomDate
        map["boom_range"] = boomRange
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}boom_order_bottombt_sw", map)
    }


    /**
     * 枪单卡片主按钮点击
     *
     * @param btTxt 按钮名称
     * @param boomDate 枪单日期
     * @param boomRange 枪单时间段
     */
    fun trackBoomOrderBottomBtnClick(btTxt: String, boomDate: String, boomRange: String) {
        val map = HashMap<String, Any>()
        map["bt_txt"] = btTxt
        map["boom_date"] = boomDate
        map["boom_range"] = boomRange
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}boom_order_bottombt_ck", map)
    }

    /**
     * 首页红包弹窗按钮点击
     *
     * @param isReward  是否有可以领取的权益
     * @param btTxt 按钮文案
     */
    fun trackRedPacketPopupClick(isReward: Int, btTxt: String) {
        val map = HashMap<String, Any>()
        map["is_reward"] = isReward
        map["bt_txt"] = btTxt
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_red_packet_popup_ck", map)
    }


    /**
     * 首页A I 按钮显示
     */
    fun trackAiIconShow() {
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}ai_icon_sw")
    }

    /**
     * 司机app增段卡片团队任务点击
     * 团队任务进度点击事件，可区分卡片样式
     *
     * @param identity 年段
     */
    fun trackGrowupCardUpgradeTaskClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val map = HashMap<String, Any?>()
        // Only a value of 1 adds is_new_version, the same rule as the other growup card events.
        if (isNewVersion != null && isNewVersion == 1) {
            map["is_new_version"] = isNewVersion
        }
        map["identity"] = identity
        map["open_type"] = openType
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}growup_card_upgrade_task_ck", map)
    }

    /**
     * 消息关闭点击
     */
    fun trackMsgCloseClick(page: String?, statisticsContent: String?, position: String?) {
        // Null arguments are omitted, the same way as in trackMsgItemClick.
        val map = HashMap<String, Any>()
        page?.let {
            map["page"] = it
        }
        statisticsContent?.let {
            map["statistics_content"] = it
        }
        position?.let {
            map["position"] = it
        }
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}msg_close_ck", map)
    }

    /**
     * 首页轮播图点击事件
     * @param url 轮播图存放地址
     * @param index 轮播图索引
     */
    fun trackHomeBannerClick(url: String?, index: Int) {
        // A null url is kept as a null value, the same as the show event.
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_banner_ck", mapOf("url" to url, "index" to index))
    }

    /**
     * 首页营销资源位加载失败
     * @param resName     资源名称
     * @param reason   失败原因
     * @param log_data       附加埋点数据
     */
    fun trackMktResourceFail(resName: String, reason: Int, log_data: Map<String, Any>?) {
        val map = HashMap<String, Any?>()
        map["resource_name"] = resName
        map["failure_reason"] = reason
        // Unlike the other resource events, an empty map is merged too, which adds nothing.
        // Non-null log_data is merged last, so it can replace resource_name or failure_reason.
        if (log_data != null) {
            map.putAll(log_data)
        }
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}mkt_resource_fail_sw", map)
    }

    /**
     * 首页指定单卡片曝光
     */
    fun trackChooseOrderShow() {
        // Sent with an empty map, matching the click event.
        val map = HashMap<String, Any>()
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_choose_order_sw", map)
    }

    /**
     * 费用申诉卡片点击
     */
    fun trackFeeAppealCardClick(txt: String?) {
        val map = HashMap<String, Any?>()
        map["txt"] = txt
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_feeappeal_card_ck", map)
    }

    /**
     * 司机app增段卡片tag显示
     * 年段卡片上tag的位置和名称
     *
     * @param identity 年段
     * @param tag tag名
     */
    fun trackGrowupCardTagShow(identity: String?, tag: String?) {
        val map = HashMap<String, Any?>()
        map["identity"] = identity
        map["tag"] = tag
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}growup_card_tag_sw", map)
    }

    /**
     * 个人中心入口点击
     */
    fun trackPersonalClick() {
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_personal_ck")
    }

    /**
     * 手动上班触发事件
     **/
    fun trackManualSd() {
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_manual_sd")
    }

    /**
     * 首页页面加载完成后触发事件
     **/
    fun trackMainPageLoadSuccessShow() {
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}main_page_load_success_sw")
    }

    /**
     * 首页下班ck
     * @param page 页面状态
     */
    fun trackOfflineClick(page: String) {
        val map = HashMap<String, Any>()
        map["page"] = page
        BusinessTrackerHub.getInstance().track("${EVENT_ID_PREFIX}home_offline_ck", map)
    }
}
