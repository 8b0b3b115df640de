package is;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds the string tags for map and point operations; reads compare against these exact values, so
 * renaming a value changes what reads and logs match.
 */
public class OperationConstants {

    /**
     * Not final, so any caller can change it at runtime and every reader of it sees the new value.
     */
    public static long BUBBLE_ANIMATION_DURATION_TIME = 480;

    //默认操作
    public static final String DEFAULT_OPERATION = "default";

    public static final String LOCPOIINVALID_OPERATION = "loc_poi_invalid";

    //地图拖动
    public static final String DRAGMAP_OPERATION = "drag_map";

    public static final String BACKTOLOC_OPERATION = "back_to_loc";

    public static final String FOLLOW_OPERATION = "follow_location";

    //选中推荐点
    public static final String RECPOI_OPERATION = "rec_poi";

    //选中suggest点
    public static final String SUGPOI_OPERATION = "sug_poi";

    //替换产品线
    public static final String CHANGEPROD_OPERATION = "change_product";

    //修改语言
    public static final String CHANGELANG_OPERATION = "change_lang";


    //修改城市
    public static final String CHANGECITY_OPERATION = "change_city";


    public static final String LANG_CN = "zh-CN";
    public static final String LANG_EN_US = "en-US";

    /**
     * Value is "destination_confirm_mode", which differs from the constant's name.
     */
    public static final String DESTIANTION_CONFIRM = "destination_confirm_mode";

    public static final String ORDER_AFTER_START_POI_MODIFY = "order_after_start_poi_confirm";
    public static final String UNKNOWN = "unknown";
    public static final String REC_TAB_HEAD_OPERATION = "rec_tab_head";
    public static final String SUG_LIST_TAIL_OPERATION = "sug_list_tail";
    public static final String CHANGEPROD_SUB_OPERATION = "change_sub_product";
    public static final String SELECT_FUNCTION = "select_function";
    /**
     * Key under which one of the operation values above is stored, not an operation itself.
     */
    public static final String OPERATION_KEY = "operation_key";
    public static final String CLICK_CARD_LIST_POI = "click_card_list_poi";
    public static final String CLICK_REC_POINT = "click_poi";
    public static final String CLICK_SEARCH_POI = "search_poi";

    /**
     * Kept only in source, so this annotation checks nothing at runtime and is absent from the
     * class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationDef {
    }

}
