package com.peltelin.driver.util;

/**
 * Constants.
 */
public interface DriverConstants {

    /**
     * Only the number is defined here; its unit and use are not.
     */
    int ORDER_COMPETITION_DELAY = 3;

    /**
     * 其他Activity requestCode
     */
    int REQ_GPS_SETTING = 100;

    /**
     * 手动上传
     */
    int PUSH_UPLOAD = 1;
    /**
     * Its value 10 differs from REQ_GPS_SETTING (100) so the two request codes stay distinct.
     */
    int REQ_UP_ORDR_TRACK = 10;
    /**
     * 快车bizID
     */
    int BIZID_FAST_CAR = 260;

    /**
     * bizID values here must stay distinct from each other so a single business id maps to one car
     * type.
     */
    int BIZID_SPECIAL_CAR = 258;
    /**
     * 专车一口价bizID
     */
    int BIZID_ONE_SPECIAL_CAR = 283;
    /**
     * 优享车bizID
     */
    int BIZID_FIRST_CLASS_SPECIAL_CAR = 276;
    /**
     * Empty string, with no country code set.
     */
    String COUNTRY_CODE = "";

    /**
     * 港澳车bizID
     */
    int BIZID_HK_SPECIAL_CAR = 312;

    int BIZID_EP_SPECIAL_CAR = 313;

    /**
     * uber 车bizID
     */
    int BIZID_UBER_SPECIAL_CAR = 280;

    /**
     * 顺路车bizID
     */
    int WAY_SIDE_CAR = 450;

    /**
     * 是否有运行中订单 有
     */
    int RUNNING_ORDER_RESULT_YES = 1;

    /**
     * 是否有运行订单结果，否
     */
    int RUNNING_ORDER_RESULT_NO = 0;

    /**
     * 是否有运行订单 错误
     */
    int RUNNING_ORDER_RESULT_ERROR = -1;

    /**
     * Broadcast action; PARAM_RUNNING_ORDER_RESULT carries one of the RUNNING_ORDER_RESULT values
     * (1 yes, 0 no, -1 error).
     */
    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";

    /**
     * Keys for looking up server addresses and ports; their values are stored elsewhere.
     */
    String BIZ_API_URL = "api_url";
    String BIZ_API_V2_URL = "api_v2_url";
    String BIZ_API_V2_OTHER_URL = "api_v2_other_url";
    String BIZ_PUSH_HOST = "push_ip";
    String BIZ_PUSH_PORT = "push_port";
    String BIZ_PASSPORT_URL = "passport_url";
    String SERV_STANDARD_URL = "serv_standard_url";
    String FEE_DETAIL_URL = "fee_detail_url";

    String DEVELOP_CONFIG_FILE = "udache_dev.txt";

    String EXTRA_BUNDLE_KEY = "extra_bundle_key";
    String MSG_PAY = "msg_pay";
    String MSG_EXTRA_PROTOBUF_BYTES = "msg_extra_protobuf_bytes";

    /**
     * The key text differs from the constant name (GET, not GOT); senders and receivers must use
     * the string value.
     */
    String ACTION_GOT_PAYMENT = "ACTION_GET_PAYMENT";

    /**
     * Key strings used in extras and bundles; renaming a value breaks any sender or receiver still
     * using the old text.
     */
    String PARAMS_TRAVEL_ID = "params_travel_id";
    String PARAMS_OID = "params_oid";
    String PARAMS_MSG = "params_msg";
    String PARAMS_SCENE = "params_scene";
    String PARAMS_PAY_STATUS = "params_pay_status";
    String PARAMS_PAY_TYPE_TXT = "params_pay_type_txt";
    String PARAMS_ORDER_TYPE = "params_order_type";
    String PARAMS_NEW_ORDER = "params_new_order";
    String PARAMS_OIDS = "params_oids";
    String PARAMS_GOPICK_NEW_ORDER = "params_gopick_new_order";
    String PARAMS_END_CHARGE_RESPONSE = "params_end_charge_response";
    String PARAMS_TTS = "params_tts";
    String PARAM_COLLECT_INFO = "param_collect_info";
    String PARAM_SHOW_DIALOG_CARD = "show_dialog_card";
    String MSG_ACTION_ANNOUNCE = "msg_action_announce";
    String EXTRA_PARAMS = "extra_params";

    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";

}
