package v5;

public class PageConstants {
    public static final String PAGE_NONE = "none";
    public static final String PAGE_SELF_DRIVING_HOME = "main_page";
    public static final String PAGE_SELF_DRIVING_SUG = "sug_page";
    public static final String PAGE_SELF_DRIVING_REC = "rec_page";
    public static final String PAGE_SELF_DRIVING_REPORT = "self_driving_report";
    public static final String PAGE_SELF_NAVIGATION = "navi_page";
    public static final String PAGE_SELF_NAVIGATION_QUICKSETTINGS = "self_navigation_quicksettings";
    public static final String PAGE_SELF_NAVIGATION_REPORT = "self_navigation_report";
    public static final String PAGE_PSNGER_MAIN = "psnger_main"; // 扫街 or 六五
    public static final String PAGE_POI_DETAIL = "poi_page";
    public static final String PAGE_CRUISE = "page_cruise"; // 扫街

    /**
     * A null page throws NullPointerException. The default branch is written before the last case
     * but still applies only when no case matches, so unknown pages give PAGE_NONE.
     */
    public static String getPageTrackName(String mCurPage) {
        switch (mCurPage) {
            case PAGE_SELF_DRIVING_HOME:
                return "homepage";
            case PAGE_SELF_DRIVING_REC:
                return "recommend";
            case PAGE_SELF_DRIVING_SUG:
                return "textsearch";
            case PAGE_SELF_DRIVING_REPORT:
                return "driving_report";
            case PAGE_SELF_NAVIGATION:
                return "fullnavi";
            case PAGE_SELF_NAVIGATION_QUICKSETTINGS:
                return "quick_setting";
            case PAGE_SELF_NAVIGATION_REPORT:
                return "navi_report";
            case PAGE_PSNGER_MAIN:
                return "sixfive_homepage";
            case PAGE_CRUISE:
                return "page_cruise";
            default:
                return PAGE_NONE;
            case PAGE_POI_DETAIL:
                return "poi_detail";
        }
    }

}
