package ig0;

public class IntentExtras {
    /**
     * Values stored under close_type to say why a session closed.
     */
    public static final int type_endTime = 0;
    public static final int type_wakeUp = 1;
    public static final int type_other = 2;
    public static final String close_type = "type";
    public static final String USE_WS = "use_ws";
    public static final String VAD_CONFIG= "vadConfig";
    public static final String MIC_IS_USED= "useMic";
    public static final String EXTRA_PID = "pid";
    public static final String EXTRA_CALLER = "caller";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SAMPLE = "sample";
    public static final String EXTRA_LANGUAGE = "language";
    public static final String EXTRA_KEYWORDS = "keywords";
    public static final String EXTRA_SILENCE_TIMEOUT_MS = "silence_timeout_ms";
    public static final String EXTRA_COLD_START_TIMEOUT_MS = "cold_start_timeout_ms";
    public static final String EXTRA_USE_ASR_PRE_ENV = "use_asr_pre_env";
    public static final String EXTRA_APP_PARAM = "app_param";
    public static final String EXTRA_SESSION_ID = "app_sessionid";
    /**
     * The key is "xtype" even though the constant is named for the app version.
     */
    public static final String app_version = "xtype";
    public static final String order_id = "order_id";
    // 是否使用新的asr接入域名
    public static final String NEW_ASR_DOMAIN = "new_asr_domain";
    // 是否开启vad
    public static final String VAD_IS_ON = "vad_is_on";
    // 指定的新接入域名地址
    public static final String EXTRA_NEW_ASR_URL = "asr_url";
}
