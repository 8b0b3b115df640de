package b8;

import com.didi.sdk.business.api.UserSession;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.business.AssistantReporter;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import n8.VoiceAssistPreferences;
import util.LocationUtils;
import n8.VoiceLog;

/**
 * 语音助手 Manager 单例
 */
public class VoiceAssistManager {
    public static final String TAG_TITLE = "voas_";
    public static final String TAG = TAG_TITLE + "VAManager";

    public PoiCallback poiCallback;
    public NaviVoiceController naviController;
    /**
     * Public and not volatile, so code outside getInstance can read or replace it directly.
     */
    public static VoiceAssistManager instance;

    public static VoiceAssistManager getInstance() {
        if (instance == null) {
            synchronized (VoiceAssistManager.class) {
                if (instance == null) {
                    instance = new VoiceAssistManager();
                }
            }
        }
        return instance;
    }

    /**
     * The null checks change nothing; both fields end up null either way.
     */
    public void releaseReferences() {
        if (poiCallback != null) {
            poiCallback = null;
        }
        if (naviController != null) {
            naviController = null;
        }
    }

    /**
     * Every attach resets the recorded source to "main_page", even if navigation set it earlier.
     */
    public void attachPoiCallback(PoiCallback poiCallback1) {
        poiCallback = poiCallback1;

        //进入检索流程，默认为 main_page
        VoiceManager.getInstance().recordSource("main_page");
    }

    public PoiCallback getPoiCallback() {
        return poiCallback;
    }

    /**
     * The source is recorded before the controller is stored, and listening is stopped after.
     */
    public void attachNaviController(NaviVoiceController naviVoiceController) {

        //标记从哪里进入的自驾
        VoiceManager.getInstance().recordSource("navi_page");

        naviController = naviVoiceController;

        VoiceManager.getInstance().stopListening();
    }

    /**
     * Clears only the navi controller; the POI callback stays attached.
     */
    public void detachAssistant() {
        naviController = null;
        VoiceManager.getInstance().quitSelfNavigation();
    }

    public NaviVoiceController getNaviController() {
        return naviController;
    }

    /**
     * 上报语音助手引导气泡在导航拦点击
     */
    public void onGuideBubbleClick(LatLng marker, String isHit) {
        String userID = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(userID)) {
            VoiceLog.error(TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        // Reports only when a marker exists; a null marker returns silently with nothing logged.
        if (null != marker) {
            AssistantReporter.reportHomepageGuideClick(marker.latitude, marker.longitude, userID, isHit);
        }
    }

    /**
     * 上报语音助手引导气泡在导航拦显示
     */
    public void onGuideBubbleShow(LatLng marker, String isHit) {
        String userID = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(userID)) {
            VoiceLog.error(TAG, "VAGuideBubbleInNavShow failed for mUserId is null");
            return;
        }
        if (null != marker) {
            AssistantReporter.reportHomepageGuideShow(marker.latitude, marker.longitude, userID, isHit);
        }
    }

    /**
     * 是否显示语音助手引导气泡在导航拦
     */
    public boolean shouldShowNavGuideBubble(Context context) {
        // Checks run in a fixed order: context, user id, toggle, prior use, today's show, then
        // active search. Only the first failing check is logged.
        if (context == null) {
            VoiceLog.error(TAG, "shouldShowNavGuideBubble return false for context is null");
            return false;
        }
        String userID = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(userID)) {
            VoiceLog.error(TAG, "shouldShowNavGuideBubble return false for userId is null");
            return false;
        }
        // A missing toggle is handled the same as a disabled one.
        final IToggle guideToggles = Apollo.getToggle("map_hmi_didi_assistant_guide");
        if (guideToggles == null || !guideToggles.allow()) {
            VoiceLog.error(TAG, "shouldShowNavGuideBubble return false for Apollo");

            return false;
        }
        if (VoiceAssistPreferences.getInstance(context).isUsedVoiceAssist(userID)) {
            VoiceLog.info(TAG, "shouldShowNavGuideBubble return false for isUsedVoiceassist");
            return false;
        }

        long lastShowTime = VoiceAssistPreferences.getInstance(context).getLastShowVoiceAssistGuideTime(userID);
        // A stored time of zero or less counts as never shown, so the same-day check is skipped.
        if (lastShowTime > 0 && LocationUtils.isSameDay(lastShowTime)) {
            VoiceLog.info(TAG, "shouldShowNavGuideBubble return false for today have show");
            return false;
        }
        // 如果正在使用语音助手，就不给用户显示引导气泡
        if (poiCallback != null) {
            VoiceLog.info(TAG, "shouldShowNavGuideBubble return false for current is self driving ");
            return false;
        }
        return true;

    }

    /**
     * 设置语音助手引导气泡在导航拦最后显示的时间
     */
    public void setSelfNavLastShowTime(Context context, long time) {
        // The user id is read before the context check, but it is only used once both checks pass.
        String userID = UserSession.getInstance().getUserId();
        if (context == null) {
            VoiceLog.error(TAG, "setSelfNavLastShowVoiceGuideTime failed for context is null");
            return;
        }
        if (TextUtils.isEmpty(userID)) {
            VoiceLog.error(TAG, "setSelfNavLastShowVoiceGuideTime failed for mUserId is null");
            return;
        }
        VoiceAssistPreferences.getInstance(context).setLastShowVoiceAssistGuideTime(userID, time);
    }

    /**
     * 设置语音助手引导气泡在导航拦的状态
     */
    public void setNavGuideState(Context context, boolean state) {
        // Unlike the other setters, the context is not null-checked here.
        String userID = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(userID)) {
            VoiceLog.error(TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        VoiceAssistPreferences.getInstance(context).setNavGuideState(userID, state);
    }

    /**
     * 直接退掉自驾场景
     */
    public void quitSelfDrivingScene() {
        // The scene is exited first, then both callback references are dropped.
        VoiceManager.getInstance().quitSelfDrivingHome();
        releaseReferences();
    }
}
