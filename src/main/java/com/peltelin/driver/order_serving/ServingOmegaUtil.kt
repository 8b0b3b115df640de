package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.BusinessInfo
import com.didi.sdk.business.api.BusinessTrackerHub
import com.peltelin.driver.util.StringUtil
import kotlin.jvm.JvmStatic

/**
 * Builds analytics events for the order-serving, trip-end and comment screens and sends each
 * through BusinessTrackerHub under a fixed event key; no method returns a value.
 */
class ServingOmegaUtil {
    companion object {
        const val PAGE_TYPE_ORDER_SERVING = "order_serving"
        const val PAGE_TYPE_ORDER_SERVING_BILL = "order_serving_bill"
        const val PAGE_TYPE_ORDER_SERVING_MORE = "order_serving_more"
        const val PAGE_TYPE_TRIP_END = "trip_end"
        const val PAGE_TYPE_TRIP_CANCEL = "trip_cancel"


        @JvmStatic
        fun trackVerifyCodeShow(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            // A null or empty id is sent as "" and never dropped, so this event always carries an
            // order_id key.
            val orderIdParam = if (StringUtil.isEmpty(orderId)) "" else orderId
            paramMap["order_id"] = orderIdParam
            BusinessTrackerHub.getInstance().trackEvent("hh_pas_verify_code_pg_sw", paramMap)
        }

        @JvmStatic
        fun trackCommentMoreClick(btText: String?) {
            val paramMap = HashMap<String, Any>()
            // The !! cannot throw: StringUtil.isEmpty has already taken the null branch, and the
            // map here holds non-null values only.
            val btTxtParam = if (StringUtil.isEmpty(btText)) "" else btText!!
            paramMap["bt_txt"] = btTxtParam
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_comt_more_ck", paramMap)
        }

        @JvmStatic
        fun trackBlackCardSwitch(page: String?, orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            // page and order_id are put in as given, nulls included, whereas the drunk-card and
            // passenger helpers leave a null id out.
            paramMap["page"] = page
            // business_id and carlevel are read from BusinessInfo when the event fires, not when
            // the page opens, so a switch in between is reported with the new values.
            paramMap["business_id"] = BusinessInfo.getInstance().businessId
            paramMap["order_id"] = orderId
            paramMap["carlevel"] = BusinessInfo.getInstance().carLevel()
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_blackcard_sw", paramMap)
        }

        @JvmStatic
        fun trackOfflineBtSwitch(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            paramMap["order_id"] = orderId
            BusinessTrackerHub.getInstance().trackEvent("hh_more_offline_bt_sw", paramMap)
        }

        @JvmStatic
        fun trackDrunkCardClick(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            // Unlike the trip-end helpers, a null id leaves order_id out of the map altogether
            // rather than sending it as null or "".
            if (null != orderId) {
                paramMap["order_id"] = orderId
            }
            BusinessTrackerHub.getInstance().trackEvent("hh_trip_drunkcard_ck", paramMap)
        }

        fun trackEmojiClick(emojiId: Int) {
            val paramMap = HashMap<String, Any?>()
            paramMap["emoji_id"] = emojiId
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_comtemoji_card_ck", paramMap)
        }

        @JvmStatic
        fun trackOrderCancelType1(oid: String?) {
            // The cancel paths share one event key, "tech_order_cancel", and differ only by type
            // (1 to 5); each typeN method sends exactly N, so any new cancel path needs a number
            // that is still free.
            BusinessTrackerHub.getInstance().trackEvent("tech_order_cancel", mapOf("oid" to oid, "type" to 1))
        }

        @JvmStatic
        fun trackCommentSubmitClick(btText: String?) {
            val paramMap = HashMap<String, Any>()
            val btTxtParam = if (StringUtil.isEmpty(btText)) "" else btText!!
            paramMap["bt_txt"] = btTxtParam
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_comt_submit_ck", paramMap)
        }

        fun trackDrunkPasswordClick(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            if (null != orderId) {
                paramMap["order_id"] = orderId
            }
            BusinessTrackerHub.getInstance().trackEvent("hh_secur_pas_drunk_ck", paramMap)
        }

        @JvmStatic
        fun trackPriceClick(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            // The page is fixed to "trip_end" here and does not use PAGE_TYPE_TRIP_END, so
            // changing that constant does not change this event.
            paramMap["page"] = "trip_end"
            paramMap["order_id"] = orderId
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_price_ck", paramMap)
        }

        @JvmStatic
        fun trackBlackCardCancelClick(page: String?, orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            paramMap["page"] = page
            paramMap["business_id"] = BusinessInfo.getInstance().businessId
            paramMap["order_id"] = orderId
            paramMap["carlevel"] = BusinessInfo.getInstance().carLevel()
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_blackcardcancel_ck", paramMap)
        }

        fun trackInquirySwitch(orderId: String?, questionText: String) {
            val paramMap = HashMap<String, Any?>()
            if (null != orderId) {
                paramMap["order_id"] = orderId
            }
            // ask_txt is always sent because questionText cannot be null; order_id is added only
            // when it is present.
            paramMap["ask_txt"] = questionText
            BusinessTrackerHub.getInstance().trackEvent("hh_secur_dri_inquiry_sw", paramMap)
        }

        fun trackInquiryClick(orderId: String?, questionText: String?, answerText: String) {
            val paramMap = HashMap<String, Any?>()
            if (null != orderId) {
                paramMap["order_id"] = orderId
            }
            // questionText may be null here, so ask_txt can be missing while answer_txt is always
            // sent.
            if (null != questionText) {
                paramMap["ask_txt"] = questionText
            }
            paramMap["answer_txt"] = answerText
            BusinessTrackerHub.getInstance().trackEvent("hh_secur_dri_inquiry_ck", paramMap)
        }

        @JvmStatic
        fun trackOrderCancelType3(oid: String?) {
            BusinessTrackerHub.getInstance().trackEvent("tech_order_cancel", mapOf("oid" to oid, "type" to 3))
        }

        @JvmStatic
        fun trackOffYetClick(page: String, logicVersion: String) {
            val paramMap = HashMap<String, Any?>()
            paramMap["page"] = page
            paramMap["logic_version"] = logicVersion
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_offyet_ck", paramMap)
        }

        @JvmStatic
        fun trackOffYetOld(page: String) {
            // Same event as trackOffYetClick with logic_version fixed to "old", so reports can
            // tell this path apart from callers that pass their own version.
            trackOffYetClick(page, "old")
        }

        @JvmStatic
        fun trackNavCardClose() {
            // trackSimpleEvent sends the key alone, with no parameter map.
            BusinessTrackerHub.getInstance().trackSimpleEvent("hh_trip_navcardclose_ck")
        }

        @JvmStatic
        fun trackOrderCancelType4(oid: String?) {
            BusinessTrackerHub.getInstance().trackEvent("tech_order_cancel", mapOf("oid" to oid, "type" to 4))
        }

        @JvmStatic
        fun trackOrderCancelType5(oid: String?) {
            BusinessTrackerHub.getInstance().trackEvent("tech_order_cancel", mapOf("oid" to oid, "type" to 5))
        }

        @JvmStatic
        fun trackPickUpOrderClick(page: String, travelId: String?) {
            // mapOf builds a read-only map, and a null travelId is kept as a null value instead of
            // being left out.
            BusinessTrackerHub.getInstance().trackEvent(
                "hh_sfc_more_pickuporder_ck",
                mapOf("page" to page, "travel_id" to travelId)
            )
        }

        @JvmStatic
        fun trackPickupSuborderClick(orderId: String?, travelId: String?, orderStatus: Int) {
            BusinessTrackerHub.getInstance().trackEvent(
                "hh_sfc_pickup_suborder_ck",
                mapOf("order_id" to orderId, "travel_id" to travelId, "order_status" to orderStatus)
            )
        }

        @JvmStatic
        fun trackBlackClick(page: String?, orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            paramMap["page"] = page
            paramMap["business_id"] = BusinessInfo.getInstance().businessId
            paramMap["order_id"] = orderId
            paramMap["carlevel"] = BusinessInfo.getInstance().carLevel()
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_black_ck", paramMap)
        }

        fun trackDrunkConfirmNoClick(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            if (null != orderId) {
                paramMap["order_id"] = orderId
            }
            BusinessTrackerHub.getInstance().trackEvent("hh_secur_pas_drunk_confirm_no_ck", paramMap)
        }

        fun trackDrunkConfirmYesClick(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            if (null != orderId) {
                paramMap["order_id"] = orderId
            }
            BusinessTrackerHub.getInstance().trackEvent("hh_secur_pas_drunk_confirm_yes_ck", paramMap)
        }

        fun trackPassengerAddClick(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            if (null != orderId) {
                paramMap["order_id"] = orderId
            }
            BusinessTrackerHub.getInstance().trackEvent("hh_trip_confirm_passadd_ck", paramMap)
        }

        fun trackDrunkConfirmCardSwitch(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            if (null != orderId) {
                paramMap["order_id"] = orderId
            }
            BusinessTrackerHub.getInstance().trackEvent("hh_secur_pas_drunk_confirm_card_sw", paramMap)
        }

        @JvmStatic
        fun trackOfflineBtClick() {
            BusinessTrackerHub.getInstance().trackSimpleEvent("hh_more_offline_bt_ck")
        }

        @JvmStatic
        fun trackMoreClick(orderId: String?, travelId: String?) {
            val paramMap = HashMap<String, Any?>()
            // Reported under the "hh_110_ck" key even though the page is "order_serving_more"; it
            // is also the one helper that sends travel_id next to order_id.
            paramMap["page"] = "order_serving_more"
            paramMap["business_id"] = BusinessInfo.getInstance().businessId
            paramMap["order_id"] = orderId
            paramMap["travel_id"] = travelId
            paramMap["carlevel"] = BusinessInfo.getInstance().carLevel()
            BusinessTrackerHub.getInstance().trackEvent("hh_110_ck", paramMap)
        }

        fun trackPassengerAddSwitch(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            if (null != orderId) {
                paramMap["order_id"] = orderId
            }
            BusinessTrackerHub.getInstance().trackEvent("hh_trip_confirm_passadd_sw", paramMap)
        }

        @JvmStatic
        fun trackMaskAnswerClick(orderId: String?, state: Int, answerTxt: String?, questionId: String?, answerStage: Int) {
            val paramMap = HashMap<String, Any?>()
            paramMap["page"] = "trip_end"
            paramMap["business_id"] = BusinessInfo.getInstance().businessId
            paramMap["carlevel"] = BusinessInfo.getInstance().carLevel()
            paramMap["order_id"] = if (StringUtil.isEmpty(orderId)) "" else orderId
            paramMap["answer_txt"] = if (StringUtil.isEmpty(answerTxt)) "" else answerTxt
            paramMap["question_id"] = if (StringUtil.isEmpty(questionId)) "" else questionId
            paramMap["answer_stage"] = answerStage
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_mask_answer_ck", paramMap)
        }

        @JvmStatic
        fun trackBlackCardOkClick(page: String?, orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            paramMap["page"] = page
            paramMap["business_id"] = BusinessInfo.getInstance().businessId
            paramMap["order_id"] = orderId
            paramMap["carlevel"] = BusinessInfo.getInstance().carLevel()
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_blackcardok_ck", paramMap)
        }

        @JvmStatic
        fun trackOrderCancelType2(oid: String?) {
            BusinessTrackerHub.getInstance().trackEvent("tech_order_cancel", mapOf("oid" to oid, "type" to 2))
        }

        @JvmStatic
        fun trackNavCardStart() {
            BusinessTrackerHub.getInstance().trackSimpleEvent("hh_trip_navcardstart_ck")
        }

        @JvmStatic
        fun trackCommentCloseClick() {
            BusinessTrackerHub.getInstance().trackSimpleEvent("hh_tripfinish_comt_close_ck")
        }

        @JvmStatic
        fun trackDrunkCardSwitch(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            if (null != orderId) {
                paramMap["order_id"] = orderId
            }
            BusinessTrackerHub.getInstance().trackEvent("hh_trip_drunkcard_sw", paramMap)
        }

        @JvmStatic
        fun trackMaskShow(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            paramMap["page"] = "trip_end"
            paramMap["business_id"] = BusinessInfo.getInstance().businessId
            paramMap["carlevel"] = BusinessInfo.getInstance().carLevel()
            // As in trackMaskShow's sibling trackMaskAnswerClick, a missing id is sent as "" so
            // both mask events carry the same key set.
            paramMap["order_id"] = if (StringUtil.isEmpty(orderId)) "" else orderId
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_mask_sw", paramMap)
        }

        @JvmStatic
        fun trackCommentDetailClick(btText: String?) {
            val paramMap = HashMap<String, Any>()
            val btTxtParam = if (StringUtil.isEmpty(btText)) "" else btText!!
            paramMap["bt_txt"] = btTxtParam
            BusinessTrackerHub.getInstance().trackEvent("hh_tripfinish_comt_detail_ck", paramMap)
        }

        @JvmStatic
        fun trackDrunkConfirmShow(orderId: String?) {
            val paramMap = HashMap<String, Any?>()
            paramMap["order_id"] = orderId
            BusinessTrackerHub.getInstance().trackEvent("hh_serving_more_drunk_confirm_sw", paramMap)
        }

        @JvmStatic
        fun trackReportClick(orderId: String?, travelId: String?) {
            val paramMap = HashMap<String, Any?>()
            paramMap["order_id"] = orderId
            paramMap["travel_id"] = travelId
            BusinessTrackerHub.getInstance().trackEvent("hh_serving_more_report_ck", paramMap)
        }

        @JvmStatic
        fun trackEndOrder() {
            BusinessTrackerHub.getInstance().trackEvent("hh_serving_more_end_order_ck", HashMap<String, Any?>())
        }

        @JvmStatic
        fun trackNavStart() {
            BusinessTrackerHub.getInstance().trackEvent("hh_serving_nav_start", HashMap<String, Any?>())
        }

        @JvmStatic
        fun trackNavStop() {
            BusinessTrackerHub.getInstance().trackEvent("hh_serving_nav_stop", HashMap<String, Any?>())
        }

        @JvmStatic
        fun trackOrderStatusIllegal(orderId: String) {
            val paramMap = HashMap<String, Any?>()
            paramMap["order_id"] = orderId
            BusinessTrackerHub.getInstance().trackEvent("hh_serving_order_status_illegal", paramMap)
        }
    }
}
