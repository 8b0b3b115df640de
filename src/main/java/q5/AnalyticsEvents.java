package q5;

/**
 * Analytics event names grouped by feature; the string values are what gets reported, so renaming
 * a constant is harmless but changing a value splits reporting.
 */
public class AnalyticsEvents {

  public static class TrafficReportEvents {

    // 路况上报退出事件
    public static final String TRAFFIC_REPORT_EXIT = "traffic_report_exit";
  }

  public static class NaviEvents {

    // 选择路线
    public static final String NAVI_POI_FUNC_START = "navi_poi_func_start";
    // 点击导航开始起点的修正项
    public static final String NAVI_POSITION_CORRECT = "navi_position_correct";
    // 全览模式
    public static final String NAVI_VIEW_FULL = "navi_view_full";
    // 局部模式
    public static final String NAVI_VIEW_PART = "navi_view_part";
    // 手动切换视角
    public static final String NAVI_VIEW_SWITCH = "navi_view_switch";
    // 手动切换路线
    public static final String NAVI_ROUTE_SWITCH = "navi_route_switch";
    // 播报静音
    public static final String NAVI_VOICE_OFF = "navi_voice_off";
    // 播报中音
    public static final String NAVI_VOICE_ON = "navi_voice_on";
    // 播报高音
    public static final String NAVI_VOICE_MAX = "navi_voice_max";
    // 播报文案变更
    public static final String NAVI_BROADCAST_CHANGE = "navi_broadcast_change";
    // 语音广播-手动切换下一条（标记停滞）
    public static final String NAVI_BROADCAST_NEXT = "navi_broadcast_next";
    // 路况播报
    public static final String NAVI_TRAFFIC_FIND = "road_condition_broadcast";
    // 路况开
    public static final String NAVI_TRAFFIC_ON = "navi_traffic_on";
    // 路况关
    public static final String NAVI_TRAFFIC_OFF = "navi_traffic_off";
    // 开启巡航
    public static final String NAVI_MODE_SWITCH = "navi_mode_switch";
    // C语音对讲
    public static final String NAVI_OPEN_VOICE_SQUARE = "turn_on_voice_square";
    // 导航智能推荐替换-取消
    public static final String NAVI_END_REPLACE_CANCEL = "navi_end_replace_cancel";
    // 导航智能推荐替换-不替换
    public static final String NAVI_END_REPLACE_IGNORE = "navi_end_replace_ignore";
    // 导航智能推荐替换-单框
    public static final String NAVI_END_REPLACE_SINGLE = "navi_end_replace_single";
    public static final String NAVI_END_REPLACE_MULTIPLE = "navi_end_replace_multiple";
    // 导航智能推荐替换-确定
    public static final String NAVI_END_REPLACE_CONFIRM = "navi_end_replace_confirm";
    // 导航智能推荐替换-走过无推荐
    public static final String NAVI_END_REPLACE_NULL = "navi_end_replace_null";

    /**
     * ETA and EDA start events are separate values, so each must be reported under its own
     * constant.
     */
    public static final String ETA_FUNC_START = "eta_func_start";
    public static final String EDA_FUNC_START = "eda_func_start";

    // 选择路线并开始导航
    public static final String NAVI_FUNC_START = "navi_func_start";
    public static final String NAVI_FUNC_STOP = "navi_func_stop";

    public static final String CHANGE_ROAD = "change_road";
    public static final String REFRESH_ROAD = "refresh_road";

    /**
     * The value differs from the constant name; reports are keyed by the value, so keep it as is.
     */
    public static final String NAVI_TRAFFIC_REPORT = "traffic_report_request_position";
    // 路况上报事件按类型
    public static final String NAVI_TRAFFIC_REPORT_TYPE = "traffic_report_request_type";
    // 路况上报导航已成功查询
    public static final String TRAFFIC_REPORT_SUCCESS = "traffic_report_success";
  }

  public static class SuggestionEvents {

    public static final String SUG_FUNC_START = "sug_func_start";
    /**
     * The value is "rec_func_star", not "rec_func_start"; anything matching on this event must use
     * the exact string.
     */
    public static final String REC_FUNC_START = "rec_func_star";
    public static final String SUG_EXA_FUNC_START = "sug_exa_func_start";
  }

  public static class CommonEvents {

    /**
     * The value is "televi_change", which does not match the constant name; callers and reports
     * use the value.
     */
    public static final String CLAIRYANCE_CHANGE = "televi_change";
    public static final String BRIGHT_CHANGE = "bright_change";
    public static final String VOLUME_CHANGE = "volume_change";
    public static final String MAP_SCALE_CHANGE = "map_scale_change";
    public static final String SHOW_NAVI_LINE = "show_navi_line";
    public static final String CHAT_BROADCAST = "chat_broadcast";

    /**
     * Generic values shared across features; a report cannot tell which screen sent them unless
     * extra fields are attached.
     */
    public static final String IGNORE = "ignore";
    public static final String SHUTDOWN = "shutdown";
    // 地图主题主题变化事件
    public static final String MAP_THEME_CHANGE = "map_theme_change";

    public static final String POP_OPT_CONFIRM = "pop_opt_confirm";//  点击toast弹窗的确认按钮
    public static final String POP_OPT_CANCEL = "pop_opt_cancel";//点击toast弹窗的取消按钮

    public static final String EXCEPTION_NET_UNAVAILABLE = "exception_net_unavailable";
    public static final String EXCEPTION = "exception";

  }
}
