package navigation;

import java.util.ArrayList;

/**
 * 算路结果
 */
public class NavigationPlanResult {
    public static final int NAVIGATION_PLAN_RESULT_EXCEPTION = -1;
    /**
     * Matches the default error_code set in the constructor, so a new result reads as success
     * until changed.
     */
    public static final int NAVIGATION_PLAN_RESULT_SUCCESS = 0;
    public int error_code;
    //推荐文案
    public String recommendInfo;
    public String msg;
    public com.didi.navi.outer.json.NavigationData navigationData;
    /**
     * Stays null until routes are set; callers must handle a null list.
     */
    public ArrayList<NavigationRoute> lists = null;

    public NavigationPlanResult() {
        error_code = 0;
        msg = "";
    }
}
