package com.didi.sdk.business.core.broadorder.track

import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.core.broadorder.view.util.BroadOrderResultApollo
import kotlin.jvm.JvmStatic

/**
 * @description: 业务埋点
 */
class BroadOrderBizOmegaUtil {
    companion object {
        /**
         * These page values are strings sent in tracking params; changing one changes the data
         * sent under "page".
         */
        const val PAGE_TYPE_BROADORDER = "broadorder"//广播抢单
        const val PAGE_TYPE_SPEED_BROADORDER = "broadorder_speed"//广播快抢
        const val PAGE_TYPE_GRAB_BROADORDER = "broadorder_grab"//抢单

        /**
         * 听单播报优惠文案曝光埋点 hh_listening_price_trend
         * @param orderId 订单id
         * @param txtList 价格文字
         */
        @JvmStatic
        fun trackListeningPriceTrend(orderId: String?, txtList: String?){
            // A new map is built on each call, so a caller's map is never changed by the keys
            // added here.
            val params = HashMap<String, Any?>()
            params["order_id"] = orderId
            params["txt_list"] = txtList
            //等同 txt_list
            params["order_tag"] = txtList
            BusinessTrackerHub.getInstance().track("hh_listening_price_trend_sw", params)
        }

        /**
         * 广播订单埋点 hh_broadcast_new_order_st
         * oids	string	订单id
        push_token	string
        is_serial	int	是否是接单后订单
        is_zhipai	int	是否是派单
        src_type	int	抢单类型
         */
        @JvmStatic
        fun trackBroadcastNewOrder(oids: String?, pushToken: String?, isSerial: Int?, isZhipai: Int?, srcType: Int?) {
            // mapOf keeps null values, so a null oids or pushToken is still sent as a key with a
            // null value instead of being dropped.
            val params = mapOf(
                "oids" to oids,
                "push_token" to pushToken,
                "is_serial" to isSerial,
                "is_zhipai" to isZhipai,
                "src_type" to srcType
            )
            BusinessTrackerHub.getInstance().track("hh_broadcast_new_order_st", params)
        }


        /**
         * 听单接单点击事件
         */
        @JvmStatic
        fun trackListeningAcceptClick(oid: String, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            transParams?.let {
                // transParams is merged after the fixed keys, so an entry named "order_id" or
                // "order_type" in it replaces the value set above; the same order holds in every
                // method that takes transParams.
                params.putAll(it)
            }
            BusinessTrackerHub.getInstance().track("hh_listening_accept_ck", params)
        }


        /**
         * 监听广播拉单完成
         */
        @JvmStatic
        fun trackPullOrderEnd(oid: String?,pushToken: String?) {
            // This event uses "oid" where the other order events use "order_id" or "oids", so
            // queries on it must match that key.
            val params = mapOf(
                "oid" to oid,
                "push_token" to pushToken,
            )
            BusinessTrackerHub.getInstance().track("hh_pull_order_en", params)
        }

        /**
         * 订单被过滤
         */
        @JvmStatic
        fun trackOrderFiltered(oids: String?,pushToken: String?,filterReason:Int) {
            val params = mapOf(
                "oids" to oids,
                "push_token" to pushToken,
                "filter_keys" to filterReason,
            )
            BusinessTrackerHub.getInstance().track("hh_order_filtered_en", params)
        }

        /**
         * sfc抢单卡片展示
         */
        @JvmStatic
        fun trackSfcGrabOrderCardShow(oid: String?, productCategory: Int, transParams: Map<String, Any?>?) {
            // oid may be null here, unlike trackGrabOrderCardShow, so order_id can go out as null.
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            transParams?.let {
                params.putAll(it)
            }
            BusinessTrackerHub.getInstance().track("hh_sfc_grab_order_card_sw", params)
        }

        /**
         * sfc抢单卡片点击确定按钮
         */
        @JvmStatic
        fun trackSfcGrabOrderCardConfirmClick(oid: String?, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            transParams?.let {
                params.putAll(it)
            }
            BusinessTrackerHub.getInstance().track("hh_sfc_grab_order_card_confirm_ck", params)
        }

        /**
         *  sfc抢单卡片点击拒绝按钮
         */
        @JvmStatic
        fun trackSfcGrabOrderCardRefuseClick(oid: String?, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            transParams?.let {
                params.putAll(it)
            }
            BusinessTrackerHub.getInstance().track("hh_sfc_grab_order_card_refuse_ck", params)
        }

        /**
         * 听单时，快抢弹框里订单卡片曝光 hh_listening_orderincard
         */
        @JvmStatic
        fun trackListeningOrderInCardShow(oid: String, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            transParams?.let {
                params.putAll(it)
            }
            BusinessTrackerHub.getInstance().track("hh_listening_orderincard_sw", params)
        }

        /**
         * 听单拒绝事件
         */
        @JvmStatic
        fun trackListeningRefuseClick(oid: String, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            transParams?.let {
                params.putAll(it)
            }
            BusinessTrackerHub.getInstance().track("hh_listening_refuse_ck", params)
        }

        /**
         * 抢单政策展示事件 hh_listening_order_rights_sw
         */
        @JvmStatic
        fun trackListeningOrderRightsShow(orderId: String?, txtList: String?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = orderId
            // Only order_tag is set here, not txt_list, unlike trackListeningPriceTrend.
            params["order_tag"] = txtList
            BusinessTrackerHub.getInstance().track("hh_listening_order_rights_sw", params)
        }

        /**
         * 抢单卡片展示
         */
        @JvmStatic
        fun trackGrabOrderCardShow(oid: String, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            transParams?.let {
                params.putAll(it)
            }
            BusinessTrackerHub.getInstance().track("hh_grab_order_card_sw", params)
        }


        /**
         * 抢单卡片点击确定按钮
         */
        @JvmStatic
        fun trackGrabOrderCardConfirmClick(oid: String?, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            transParams?.let {
                params.putAll(it)
            }
            BusinessTrackerHub.getInstance().track("hh_grab_order_card_confirm_ck", params)
        }

        /**
         *  抢单卡片点击拒绝按钮
         */
        @JvmStatic
        fun trackGrabOrderCardRefuseClick(oid: String?, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            transParams?.let {
                params.putAll(it)
            }
            BusinessTrackerHub.getInstance().track("hh_grab_order_card_refuse_ck", params)
        }

        /**
         * 广播新单争抢结果事件，开关关闭时不上报
         */
        @JvmStatic
        fun trackBroadcastNewOrderStrive(resultType:Int,version:Int) {
            // The switch is read on every call, so turning it off stops this event at once and no
            // params are built.
            if (BroadOrderResultApollo.isEnabled().not()) return
            val params = HashMap<String, Any?>()
            params["result"] = resultType
            params["version"] = version
            BusinessTrackerHub.getInstance().track("hh_broadcast_new_order_strive_result_st",params)
        }

        /**
         * 广播抢单，优势标签曝光 hh_advantage_tag_sw
         */
        @JvmStatic
        fun trackAdvantageTagShow(oid: String?, productCategory: Int,tagTxt:String?) {
            val params = HashMap<String, Any?>()
            // page is always PAGE_TYPE_BROADORDER here; the speed and grab page types are not sent
            // by this event.
            params["page"] = PAGE_TYPE_BROADORDER
            params["order_id"] = oid
            params["order_type"] = productCategory
            params["tag_txt"] = tagTxt
            BusinessTrackerHub.getInstance().track("hh_advantage_tag_sw", params)
        }
    }
}
