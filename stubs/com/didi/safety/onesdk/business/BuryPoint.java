// Stand-in for the safety OneSDK tracking helper: each call records one analytics event (through Omega) with the page's params.
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuryPoint {
    public final Params params;

    public BuryPoint(Params params) {
        this.params = params != null ? params : new Params();
    }

    /** Common fields sent with every event of a page. */
    public static class Params {
        public String oneId;
        public String token;
        public int bizCode;
        public List<String> cardArray;
        public String collectCard;
        public String pageId;
        public String preId;
        public int product;
        public int algo;
        public int alivePlan;
        public boolean isRealTimeUpload;
    }

    /** Same fields, as the eID guide names them. */
    public static class Data extends Params {
    }

    /** Same fields, as the NFC guide names them. */
    public static class NfcParams extends Params {
    }

    public Map<String, Object> baseAttrs() {
        Map<String, Object> m = new HashMap<>();
        m.put("oneId", params.oneId);
        m.put("bizCode", params.bizCode);
        m.put("cardArray", params.cardArray == null ? null : params.cardArray.toString());
        m.put("collectCard", params.collectCard);
        m.put("pageId", params.pageId);
        m.put("preId", params.preId);
        m.put("product", params.product);
        m.put("algo", params.algo);
        m.put("alivePlan", params.alivePlan);
        m.put("isRealTimeUpload", params.isRealTimeUpload ? 1 : 0);
        return m;
    }

    public void track(String eventId, Object... keyValues) {
        Map<String, Object> m = baseAttrs();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        Omega.trackEvent(eventId, m);
    }

    public void trackPageShow() { track("onesdk_page_show"); }
    public void trackPageEnter(String from) { track("onesdk_page_enter", "from", from); }
    public void trackPageExit(int code) { track("onesdk_page_exit", "code", code); }
    public void trackExitCode(int code) { track("onesdk_exit_code", "code", code); }
    public void trackExit(int code) { track("onesdk_exit", "code", code); }
    public void trackResult(int code) { track("onesdk_result", "code", code); }
    public void trackBackPressed() { track("onesdk_back_pressed"); }
    public void trackBackClick() { track("onesdk_back_click"); }
    public void trackVoiceSwitchClick() { track("onesdk_voice_switch_click"); }
    public void trackLinkClick(int voice) { track("onesdk_link_click", "voice", voice); }
    public void trackStartClick(int voice) { track("onesdk_start_click", "voice", voice); }
    public void trackPermissionResult(int code, String permission) { track("onesdk_permission_result", "code", code, "permission", permission); }
    public void trackAlbumShow(int voice) { track("onesdk_album_show", "voice", voice); }
    public void trackAlbumClick(int voice, int count) { track("onesdk_album_click", "voice", voice, "count", count); }
    public void trackAlbumResult(int voice, int code) { track("onesdk_album_result", "voice", voice, "code", code); }
    public void trackAlbumLoadError(String error) { track("onesdk_album_load_error", "error", error); }
    public void trackAlbumLoadFailed() { track("onesdk_album_load_failed"); }
    public void trackHintRefresh() { track("onesdk_hint_refresh"); }
    public void trackScanStart() { track("onesdk_scan_start"); }

    public void reportExitCode(int code) { track("onesdk_report_exit_code", "code", code); }
    public void reportAlgoLog(String content) { track("onesdk_report_algo_log", "content", content); }
    public void reportUploadState(int state, String detail) { track("onesdk_report_upload_state", "state", state, "detail", detail); }
    public void reportEncodeError(String message) { track("onesdk_report_encode_error", "message", message); }

    public void report(String page, int code, String message, long startTime, long endTime, Map<String, ?> extra) {
        Map<String, Object> m = baseAttrs();
        if (extra != null) m.putAll(extra);
        m.put("page", page);
        m.put("code", code);
        m.put("message", message);
        m.put("startTime", startTime);
        m.put("endTime", endTime);
        Omega.trackEvent("onesdk_report", m);
    }

    public void reportDetectResult(int code, String message, int detectType, long beginTime, long endTime,
                                   RandomPositionParam positionParam, Map<String, Integer> counts, String status,
                                   int fallbackStep, int noFace, int multipleFaces, int state) {
        Map<String, Object> m = baseAttrs();
        if (counts != null) m.putAll(counts);
        m.put("code", code);
        m.put("message", message);
        m.put("detectType", detectType);
        m.put("beginTime", beginTime);
        m.put("endTime", endTime);
        m.put("duration", endTime - beginTime);
        m.put("randomPosition", positionParam == null ? 0 : positionParam.position);
        m.put("status", status);
        m.put("fallbackStep", fallbackStep);
        m.put("noFace", noFace);
        m.put("multipleFaces", multipleFaces);
        m.put("state", state);
        Omega.trackEvent("onesdk_detect_result", m);
    }

    // Names used by the NFC guide presenter.
    public void trackNfcState(boolean nfcOn) { track("onesdk_nfc_state", "nfcOn", nfcOn ? 1 : 0); }
    public void trackCaptureState(int state) { track("onesdk_capture_state", "state", state); }
}
