package h8;

import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;

import n8.NavLogger;

/**
 * 统一的导航弹窗管理器，对各弹窗的显示进行互斥控制
 */
public class NavDialogWindowManager {

    public static final String TAG = "NavDialogWindowManager";

    /**
     * Means no inner window is shown; innerWindow holds at most one of these codes at a time.
     */
    public static final int NULL = 0;
    public static final int DYNAMIC_ROAD = 1;//动态道路
    public static final int ROADYAW = 2;//偏航
    public static final int PASSWAY_DEL = 3;//删除途经点弹窗
    /**
     * Event vote and report codes start at 100 and are never stored in innerWindow by the checks
     * here; only 0 to 5 have names in getStateName.
     */
    public static final int EVENT_VOTE = 100;//事件投票

    public static final int ONE_KEY_REPORT = 102;
    public static final int QUICK_SETTING = 103;
    /**
     * Value 5 sits among the low inner window codes, not in the 100 range.
     */
    public static final int MULTI_ROUTE = 5;//多路线

    /**
     * Single slot, so the inner windows exclude one another; it is reset only by
     * dismissInnerWindow with the matching code.
     */
    public int innerWindow = NULL;

    public DiDiNavigationContract.Dialogs.SettingDialog settingDialog;
    public DiDiNavigationContract.Dialogs.SecondaryDialog secondaryDialog;

    public void setSettingDialog(DiDiNavigationContract.Dialogs.SettingDialog settingDialog) {
        this.settingDialog = settingDialog;
    }

    public void dismissSecondaryDialog() {
        if (secondaryDialog != null) {
            secondaryDialog.dismiss();
        }
    }

    /**
     * Either dialog may be absent; a null dialog counts as not showing.
     */
    public boolean isSettingOrOneKeyReportWindowShowing() {
        if (settingDialog != null && settingDialog.isWindowShowing()) {
            NavLogger.info(TAG, "isWindowShowing is true");
            return true;
        }

        if (secondaryDialog != null && secondaryDialog.isOneKeyReportWindowShowing()) {
            NavLogger.info(TAG, "isOneKeyReportWindowShowing is true");
            return true;
        }

        return false;
    }

    /**
     * Clears the slot only if state matches the current window, so a late dismiss of an older
     * window cannot clear a newer one.
     */
    public void dismissInnerWindow(int state) {
        NavLogger.info(TAG, "setInnerWindowDismiss, cur: " + getInnerWindowName()
                + ", dismiss:" + getStateName(state) +", equal: " + (innerWindow == state));
        if (innerWindow == state) {
            innerWindow = NULL;
        }
    }

    /**
     * isAutoEventUpload only goes into the log; the decision rests on the dynamic road window
     * alone.
     */
    public boolean allowShowEventReportWindow(boolean isAutoEventUpload) {
        if (isDynamicViewShow()) {
            NavLogger.warn(TAG, "allowShowEventReportWindow, false, isDynamicViewShow, isAuto:"
                    + isAutoEventUpload);
            return false;
        }
        return true;
    }

    /**
     * Checks run in order and the first match returns, so only the first blocking cause is logged.
     */
    public boolean allowShowRoadYaw() {
        if (isDynamicViewShow()) {
            NavLogger.warn(TAG, "allowShowRoadYawWindow,false:isDynamicViewShow");
            return false;
        }

        if (isPasswayDialogShow()) {
            NavLogger.warn(TAG, "allowShowRoadYawWindow,false:isPasswayDialogShow");
            return false;
        }

        if (isRoadYawViewShow()) {
            NavLogger.warn(TAG, "allowShowMJO,false:isRoadYawViewShow");
            return false;
        }

        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLogger.warn(TAG, "allowShowRoadYawWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        if (isMultiRouteShow()) {
            NavLogger.warn(TAG, "allowShowRoadYawWindow,false:isMultiRouteShow");
            return false;
        }

        // The manual event vote bottom view and the vote detail dialog also block the road yaw
        // prompt.
        if(secondaryDialog != null && secondaryDialog.isShowingManualTalviBexBottomView() ){

            NavLogger.warn(TAG, "allowShowMJO,false:isShowingManualTalviBexBottomView");
            return false;
        }
        if (secondaryDialog != null && secondaryDialog.isTalviBexDetailDialogShow()) {
            NavLogger.warn(TAG, "allowShowBigview,false:isTalviBexDetailDialogShow");
            return false;
        }
        return true;
    }


    public boolean isDynamicViewShow() {
        return innerWindow == DYNAMIC_ROAD;
    }

    public boolean isSettingDialogVisible() {
        return settingDialog != null && settingDialog.isVisible();
    }

    public void setSecondaryDialog(DiDiNavigationContract.Dialogs.SecondaryDialog secondaryDialog) {
        this.secondaryDialog = secondaryDialog;
    }

    public void clearDialogs() {
        settingDialog = null;
        secondaryDialog = null;
    }

    public boolean isRoadYawViewShow() {
        return innerWindow == ROADYAW;
    }

    public boolean isNeedEffectButton() {
        if (isDynamicViewShow()) {
            NavLogger.warn(TAG, "isNeedEffectButton,false:isDynamicViewShow");
            return false;
        }
        return true;
    }

    /**
     * Any inner window blocks the big view, not just the specific ones checked by
     * allowShowRoadYaw.
     */
    public boolean allowShowBigView() {
        if (innerWindow != NULL) {
            NavLogger.warn(TAG, "allowShowBigview,false:innerWindow:" + getInnerWindowName());
            return false;
        }

        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLogger.warn(TAG, "allowShowBigview,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        if(secondaryDialog != null && secondaryDialog.isShowingManualTalviBexBottomView() ){
            NavLogger.warn(TAG, "allowShowBigview,false:isShowingManualTalviBexBottomView");
            return false;
        }
        if (secondaryDialog != null && secondaryDialog.isTalviBexDetailDialogShow()) {
            NavLogger.warn(TAG, "allowShowBigview,false:isTalviBexDetailDialogShow");
            return false;
        }
        return true;
    }

    /**
     * Same rules as allowShowBigView: empty inner slot, no setting or report window, no event vote
     * view.
     */
    public boolean allowShowNavEnd() {
        if (innerWindow != NULL) {
            NavLogger.warn(TAG, "allowShowNavEnd,false:innerWindow:" + getInnerWindowName());
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLogger.warn(TAG, "allowShowNavEnd,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        if(secondaryDialog != null && secondaryDialog.isShowingManualTalviBexBottomView() ){
            NavLogger.warn(TAG, "allowShowNavEnd,false:isShowingManualTalviBexBottomView");
            return false;
        }
        if (secondaryDialog != null && secondaryDialog.isTalviBexDetailDialogShow()) {
            NavLogger.warn(TAG, "allowShowNavEnd,false:isTalviBexDetailDialogShow");
            return false;
        }
        return true;
    }

    /**
     * Unlike allowShowRoadYaw, a pending passway deletion window and the vote detail dialog do not
     * block this.
     */
    public boolean allowShowMJO() {
        if (isDynamicViewShow()) {
            NavLogger.warn(TAG, "allowShowMJO,false:isDynamicViewShow");
            return false;
        }

        if (isRoadYawViewShow()) {
            NavLogger.warn(TAG, "allowShowMJO,false:isRoadYawViewShow");
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLogger.warn(TAG, "allowShowMJO,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        if (isMultiRouteShow()) {
            NavLogger.warn(TAG, "allowShowMJO,false:isMultiRouteShow");
            return false;
        }

        if(secondaryDialog != null && secondaryDialog.isShowingManualTalviBexBottomView() ){
            NavLogger.warn(TAG, "allowShowMJO,false:isShowingManualTalviBexBottomView");
            return false;
        }

        return true;
    }


    public boolean isMultiRouteShow() {
        return innerWindow == MULTI_ROUTE;
    }

    /**
     * Codes without a case, including 100 to 103, map to "null" in the logs, the same as NULL.
     */
    public final String getStateName(int state){
        switch (state) {
            case DYNAMIC_ROAD:
                return "DYNAMIC_ROAD";
            case ROADYAW:
                return "ROADYAW";
            case PASSWAY_DEL:
                return "PASSWAY_DEL";
            case MULTI_ROUTE:
                return "MULTI_ROUTE";
            case NULL:
            default:
                return "null";

        }
    }

    public boolean isSettingDialogActive() {
        return settingDialog != null && settingDialog.isActive();
    }

    /**
     * Overwrites any current window and only logs a warning; the replaced window's later dismiss
     * then leaves the slot unchanged because its code no longer matches.
     */
    public void setInnerWindowShow(int state) {
        NavLogger.info(TAG, "setInnerWindowShow, cur: " + getInnerWindowName()
                + ", set:" + getStateName(state));
        if (innerWindow != NULL) {
            NavLogger.warn(TAG, "setInnerWindowShow, cur not null !!!");
        }
        innerWindow = state;
    }

    /**
     * Closes the one key report window only if it shows, while the setting dialog is dismissed
     * whether or not it is visible; innerWindow is untouched.
     */
    public void dismissDialogs() {
        if (secondaryDialog != null && secondaryDialog.isOneKeyReportWindowShowing()) {
            secondaryDialog.dismissOneKeyReportWindow();
        }

        if (settingDialog != null) {
            settingDialog.dismiss();
        }
    }

    public boolean isPasswayDialogShow() {
        return innerWindow == PASSWAY_DEL;
    }

    public final String getInnerWindowName(){
        return getStateName(innerWindow);
    }

    /**
     * Looser than allowShowRoadYaw: road yaw, multi route and event vote views do not block this
     * window.
     */
    public boolean allowShowRoadYawWindow() {
        if (isDynamicViewShow()) {
            NavLogger.warn(TAG, "allowShowRoadYawWindow,false:isDynamicViewShow");
            return false;
        }

        if (isPasswayDialogShow()) {
            NavLogger.warn(TAG, "allowShowRoadYawWindow,false:isPasswayDialogShow");
            return false;
        }

        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLogger.warn(TAG, "allowShowRoadYawWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        return true;
    }

    /**
     * Needs an empty inner slot and no setting or one key report window; event vote views are not
     * checked.
     */
    public boolean allowShowMissionWindow() {
        if (innerWindow != NULL) {
            NavLogger.warn(TAG, "allowShowMissionWindow,false:innerWindow:" + getInnerWindowName());
            return false;
        }

        if (isSettingOrOneKeyReportWindowShowing()) {
            NavLogger.warn(TAG, "allowShowMissionWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }

        return true;
    }
}
