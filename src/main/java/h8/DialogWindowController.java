package h8;

/**
 * 各类弹窗是否允许显示的判断
 */
public interface DialogWindowController {
    // 无任何其他业务卡片显示
    int STATE_NORMAL = 0;
    // 大图预览
    int STATE_BIGVIEW = 1;
    /**
     * Value 2; the name is used as it stands.
     */
    int STATE_MJO = 2;
    // 语音助理卡片
    int STATE_VOICE_ASSIST = 3;
    int STATE_POI_SELECT = 4;
    /**
     * Combined state: a POI selection shown together with the voice assistant card.
     */
    int STATE_POI_SELECT_AND_ASSIST = 5;
    // 到达
    int STATE_NAV_END = 6;



    /**
     * Returns whether the toggle was handled; isWindowShow is true when a window appears.
     */
    boolean onWindowToggle(boolean isWindowShow);
    boolean canShowTalviBex();
    boolean canShowEventReport();
    boolean canShowRoadYaw();

    boolean canShowBigView();
    boolean canShowNavEnd();
    boolean canShowMJO();

    boolean canShowMultiRoute();

    boolean canShowSolmeLio();
    boolean canShowRoadYawWindow();
    boolean canShowMission();
}
