package b8;

import android.content.Context;

import ca.RouteInfo;

import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;

/**
 * Implemented by the navigation page and held by VoiceAssistManager only between attach and
 * detach.
 */
public interface NaviVoiceController {
    /**
     * The int results of the tip and text getters are passed to Context, so they are presumably
     * resource ids.
     */
    int getSpeakTip(Context context, boolean success);

    /**
     * 获取语音交互需要播报的tip
     */
    int getVoiceTip(Context context, boolean success);

    /**
     * 获取气泡上展示的文字
     */
    int getTipText(Context context, int tip);

    /**
     * Takes a tip value returned by getSpeakTip or getVoiceTip.
     */
    boolean shouldShowTip(int tip);

    int getNaviState();

    void setNaviState(int state);

    void resetVoice();

    int getRemainDistance();

    /**
     * 返回距离的文本
     */
    int getDistanceText(Context context, String key);

    /**
     * 返回时间
     */
    int getDurationText(Context context, String key);

    String getETAText();

    String getFormatETAText();

    /**
     * 路名
     */
    String getRoadName();

    /**
     * 是否有路况信息
     */
    boolean hasTrafficInfo();

    navi.NaviEngine.TrafficInfo getTrafficInfo();

    /**
     * 是否是场景语义生效
     */
    boolean isSceneActive(int scene);

    String getEDAText();

    /**
     * 当前技能是否有效
     */
    boolean isAvailable(int voiceSkill);

    void clearRoute();

    int getRouteCount();

    void onArrive();

    void onNaviStart();

    void stopNavi();

    void onNaviEnd();


    /**
     * The boolean result tells the caller whether the result was consumed here.
     */
    boolean handleActionResult(ActionResult result);

    boolean handleSearchResult(ActionResult result);

    boolean handleCancelResult(ActionResult result);

    /**
     * Receives an ActionExecResult rather than an ActionResult, unlike the other handlers.
     */
    boolean handleExecResult(ActionExecResult result);
}
