package iy;

/**
 * Event keys and field names for launch and page timing reports; changing a value changes the
 * reported field name.
 */
public class LaunchConstants {
    /**
     * 启动事件key
     */
    public static final String KEY_LAUNCH = "tech_dagger_launch";

    /**
     * 页面事件key
     */
    public static final String KEY_PAGE = "tech_dagger_page";

    /**
     * 系统名称
     */
    public static final String SYSTEM_NAME = "android";

    /**
     * The three process keys carry no doc; their meaning is given by the consumers of the report.
     */
    public static final String LAUNCH_BASICS = "basics";

    public static final String LAUNCH_PROCESS1 = "process1";

    public static final String LAUNCH_PROCESS2 = "process2";

    /**
     * 启动阶段耗时
     */
    public static final String LAUNCH_STAGES = "stages";

    /**
     * 重要性启动耗时
     */
    public static final String LAUNCH_IMPORTANCE = "importance";

    /**
     * 启动总耗时
     */
    public static final String LAUNCH_TOTAL_COST = "total_cost";

    /**
     * 各启动阶段耗时和
     */
    public static final String LAUNCH_STAGES_TOTAL_DURATION = "stages_total_duration";

    /**
     * 不计入启动时间的时间段
     */
    public static final String LAUNCH_EXCLUDE_TIMES = "exclude_times";

    /**
     * 页面总耗时
     */
    public static final String LAUNCH_MAIN_TOTAL_COST = "page_total_cost";

    /**
     * 扩展信息key
     */
    public static final String LAUNCH_EXTRAS = "extras";

    /**
     * 页面列表
     */
    public static final String LAUNCH_PAGES = "pages";

    /**
     * 启动模式
     */
    public static final String LAUNCH_MODE = "launchMode";

    /**
     * 启动模式名称
     */
    public static final String LAUNCH_MODE_NAME = "launchModeName";

    /**
     * 启动事件定制key
     */
    public static final String LAUNCH_CUSTOMS = "customs";

    /**
     * 启动业务参数key
     */
    public static final String LAUNCH_BUSINESS_PARAMS = "customize_params";

    /**
     * 启动定制化key
     */
    public static final String LAUNCH_BUSINESS_COST = "total_cost_customize";

    /**
     * 主界面名称name
     */
    public static final String LAUNCH_MAIN_PAGE_NAME = "main_page_name";

    /**
     * 页面名称
     */
    public static final String PAGE_PAGE_NAME = "name";

    /**
     * type
     */
    public static final String PAGE_TYPE = "type";

    /**
     * 页面首次加载耗时
     */
    public static final String PAGE_FIRST_LOAD_COST = "first_load_cost";

    /**
     * 页面全部加载耗时
     */
    public static final String PAGE_ENTIRE_LOAD_COST = "entire_load_cost";

    /**
     * 接口总耗时
     */
    public static final String PAGE_API_TOTAL_COST = "api_total_cost";

    /**
     * 接口耗时列表
     */
    public static final String PAGE_APIS = "apis";

    /**
     * 启动模式未知启动
     */
    public static final int BOOST_MODE_UNKNOWN = 0;

    /**
     * 启动模式：launch启动
     */
    public static final int BOOST_MODE_LAUNCH = 1;

    /**
     * 启动模式：拉端启动
     */
    public static final int BOOST_MODE_PULL = 2;

    /**
     * 启动模式：自启动
     */
    public static final int BOOST_MODE_AUTO = 3;

    /**
     * Maps BOOST_MODE_* to the label stored under LAUNCH_MODE_NAME; any other value, including
     * BOOST_MODE_UNKNOWN, yields the unknown-launch label.
     */
    public static String boostModeName(int launchMode) {
        switch (launchMode) {
            case BOOST_MODE_LAUNCH:
                return "launch启动";
            case BOOST_MODE_PULL:
                return "拉端启动";
            case BOOST_MODE_AUTO:
                return "自启动";
            default:
                return "未知启动";
        }
    }
}
