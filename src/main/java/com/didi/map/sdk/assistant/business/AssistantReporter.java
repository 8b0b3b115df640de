package com.didi.map.sdk.assistant.business;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import i6.ThemeHelper;
import logging.Logger;

public class AssistantReporter {
    public static final String TAG = "AssistantOmega";
    public static final String PAGEID_SELFDRIVING = "1";
    public static final String PAGEID_SELFNAVIFATION = "2";

    public static final int ERROR_TYPE_CLOSE_WHEN_SPEAKING = 1;
    public static final int ERROR_TYPE_NO_OUTER_RECORD = 2;
    public static final int ERROR_TYPE_RESUME_FAILED = 3;

    public static void reportGuideShow(double lat, double lng, String entry, String guideText) {
        EventTracker.create("pub_driver_navi_hmi_didi_assistant_guide_sw")
                .put("location", formatLatLng(lat, lng))
                .put("user_id", entry)
                .put("text", guideText)
                .put("page_id", "navi")
                .send();
    }

    public static void reportPopupExShow(double lat, double lat2, String entry) {
        EventTracker.create("pub_driver_navi_hmi_didi_assistant_popup_ex")
                .put("location", formatLatLng(lat, lat2))
                .put("user_id", entry)
                .send();
    }

    public static void reportPopupShow(double lat, double lat2, String entry) {
        EventTracker.create("pub_driver_navi_hmi_didi_assistant_popup_sw")
                .put("location", formatLatLng(lat, lat2))
                .put("user_id", entry)
                .send();
    }

    public static void reportPopupClick(double lat, double lat2, String entry) {
        EventTracker.create("pub_driver_navi_hmi_didi_assistant_popup_ck")
                .put("location", formatLatLng(lat, lat2))
                .put("user_id", entry)
                .send();
    }

    public static void reportGuideClick(double lat, double lat2, String entry, String guideText) {
        EventTracker.create("driver_navi_hmi_didi_assistant_guide_ck")
                .put("location", formatLatLng(lat, lat2))
                .put("user_id", entry)
                .put("text", guideText)
                .put("page_id", "navi")
                .send();
    }

    public static void reportHomepageGuideShow(double lat, double lat2, String entry, String guideText) {
        EventTracker.create("pub_driver_navi_hmi_didi_assistant_guide_sw")
                .put("location", formatLatLng(lat, lat2))
                .put("user_id", entry)
                .put("text", guideText)
                .put("page_id", "homepage")
                .send();
    }

    public static void reportHomepageGuideClick(double lat, double lat2, String entry, String guideText) {
        EventTracker.create("driver_navi_hmi_didi_assistant_guide_ck")
                .put("location", formatLatLng(lat, lat2))
                .put("user_id", entry)
                .put("text", guideText)
                .put("page_id", "homepage")
                .send();
    }

    public static void reportIconShow(String entry, double lat, double lng, String pageId,
        boolean isMicPermissionOpen, int product) {
        Logger.getInstance().debug(TAG, "didiAssistantIconShow page_id:" + pageId);
        EventTracker.Event event = EventTracker.create("pub_navi_hmi_didi_assistant_sw").put("user_id", entry)
                .put("location", formatLatLng(lat, lng)).put("page_id", pageId).put("micpermission", isMicPermissionOpen ? 1 : 0)
                .put("product", product);

        if (ThemeHelper.isDrivingBiz()) {
            event.put("g_BizId", "driving");
        }
        event.send();
    }

    public static void reportIconShowWithUser(String entry, double lat, double lng, String pageId) {
        Logger.getInstance().debug(TAG, "didiAssistantIconShow page_id:" + pageId);
        EventTracker.Event event = EventTracker.create("pub_navi_hmi_didi_assistant_sw").put("user_id", entry)
                .put("location", formatLatLng(lat, lng)).put("page_id", pageId);
        if (ThemeHelper.isDrivingBiz()) {
            event.put("g_BizId", "driving");
        }
        event.send();
    }

    public static void reportListen(RpcPoiBaseInfo currentLatLng, String mode, String entry, String pageId, String product, String sessionId) {
        EventTracker.Event event = EventTracker.create("pub_navi_hmi_didi_assistant_listen_sw")
                .put("location", formatLocation(currentLatLng))
                .put("user_id", entry)
                .put("text", mode)
                .put("page_id", pageId)
                .put("method", product)
                .put("session_id", sessionId);

        if (ThemeHelper.isDrivingBiz()) {
            event.put("g_BizId", "driving");
        }
        event.send();
    }

    public static void reportRecordRelease(String entry, boolean isShortClose) {
        Logger.getInstance().debug(TAG, "didiAssistantOnRecordRelease");
        EventTracker.create("tech_map_assistant_record_source").put("method", entry).put(
                "outer", isShortClose).send();
    }

    public static void reportAction(ActionResult actionResult, String entry, String sessionId, String action, String method) {
        EventTracker.Event event = EventTracker.create("pub_navi_hmi_didi_assistant_action_bt")
                .put("user_id", entry)
                .put("session_id", sessionId)
                .put("action", action)
                .put("action_result", method)
                .put("product", VoiceManager.getInstance().getProduct());

        if (ThemeHelper.isDrivingBiz()) {
            event.put("g_BizId", "driving");
        }

        if (actionResult != null && "chat_broadcast".equals(actionResult.action)) {
            String chatPurpose = actionResult.getChatPurpose();
            if (!TextUtils.isEmpty(chatPurpose)) {
                event.put("chat_purpose", chatPurpose);
            }
        }

        event.send();
    }

    public static void reportNotice(int errorType, String msg) {
        Logger.getInstance().debug(TAG, "didiAssistanceReportError:type:" + errorType + ", desc:" + msg);
        EventTracker.create("tech_navi_android_assistant_error").put("type", errorType).put("desc", msg).send();
    }

    public static void reportExceptionReason(int reason, String sessionId) {
        Logger.getInstance().debug(TAG, "didiAssistanceReportExceptionReason:reason:" + reason);
        EventTracker.create("tech_map_assistant_exception_reason").put("reason", reason).put("user_id", sessionId).send();
    }

    public static void reportClose(RpcPoiBaseInfo info, String pageId, String entry, String sessionId, int reason) {
        String type;
        switch (reason) {
            case 2:
                type = "c";
                break;
            case 1:
                type = "v";
                break;
            case 4:
                type = "f";
                break;
            default:
                type = "a";
                break;
        }
        Logger.getInstance().debug(TAG, "didiAssistantCloseReport:session_id:" + sessionId
                + ", method:" + reason);
        EventTracker.Event event = EventTracker.create("pub_navi_hmi_didi_assistant_listen_ex")
                .put("location", formatLocation(info))
                .put("user_id", entry)
                .put("session_id", sessionId)
                .put("method", type)
                .put("page_id", pageId);
        if (ThemeHelper.isDrivingBiz()) {
            event.put("g_BizId", "driving");
        }

        String msg = VoiceManager.getInstance().getPresenterText();
        if (!TextUtils.isEmpty(msg)) {
            event.put("text", msg);
        }
        event.send();
    }

    public static String formatLatLng(double lat, double lng) {
        return (lat == 0 || lng == 0) ? "" : lng + "," + lat;
    }

    public static String formatLocation(RpcPoiBaseInfo info) {
        if (info == null) {
            return "";
        }
        return info.lng + "," + info.lat;
    }

    public static void reportBtError(int errorCode) {
        EventTracker.Event event = EventTracker.create("tech__navi_hmi_didi_assistant_bt");

        event.put("g_BizId", "driving");
        event.put("errorcode", errorCode);

        event.send();
    }

    public static void reportOutwayClick() {
        EventTracker.create("pub_navi_hmi_didi_assistant_outway_bt").send();
    }

    public static void reportTelbeVoError(int errorCode) {
        EventTracker.create("tech_map_assistant_telbevo_error")
                .put("errorcode", errorCode)
                .send();
    }

    public static void reportHttpResFail(String url, int bizCode) {
        EventTracker.create("tech_map_http_res_fail")
                .put("name", url)
                .put("type", bizCode)
                .send();
    }

    public static void reportTargetSelected(String entry, String sessionId, double lat, double lng, String pageId, String targetPageId, String targetType) {
        EventTracker.create("pub_navi_voiceassistant_target_en")
                .put("user_id", entry)
                .put("time", sessionId)
                .put("location", formatLatLng(lat, lng))
                .put("from_page_id", pageId)
                .put("target_page_id", targetPageId)
                .put("target_type", targetType)
                .put("g_menuid", "driving")
                .send();
    }

    public static void reportActiveEntry(RpcPoiBaseInfo info, String entry, String pageId, String method, String sessionId) {
        EventTracker.Event event = EventTracker.create("pub_navi_hmi_didi_assistant_active_en")
                .put("location", formatLocation(info))
                .put("user_id", entry)
                .put("page_id", pageId)
                .put("method", method)
                .put("session_id", sessionId)
                .put("product", VoiceManager.getInstance().getProduct());
        if (ThemeHelper.isDrivingBiz()) {
            event.put("g_BizId", "driving");
        }
        event.send();
    }

    public static void reportChangeDestination(String passengerId, String tripId, String poitype, String actiontype) {
        EventTracker.create("pub_navi_voiceassistant_changedestination_en")
                .put("passenger_id", passengerId)
                .put("tripid", tripId)
                .put("poi_type", poitype)
                .put("action_type", actiontype)
                .send();
    }

    public static void reportDownloadBegin() {
        EventTracker.create("tech_navi_hmi_didi_assistant_download_begin").send();
    }

    public static void reportDownloadSuccess() {
        EventTracker.create("tech_navi_hmi_didi_assistant_download_success").send();
    }
}
