package eb

const val PRELOAD_TAG = "[PreLoadBackground]"

const val FUSION_HEADER_KEY = "fusion_source"

const val FUSION_HEADER_SOURCE_CACHE = "cache"

const val FUSION_HEADER_SOURCE_NET = "net"

const val FUSION_HEADER_SOURCE_OFFLINE = "offline"

const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"

const val VERSION = 202206

/** Fusion UA */
const val FUSION_UA = "FusionKit/2.0.0"


/** Web 性能数据埋点 key */
const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"

/** Offline 事件类型 key */
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"

/** Offline 事件广播 key */
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"

const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"

const val FUSION_OFFLINE_DEF_EVENT = "0"

const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023


/** 低内存模式缓存大小系数 */
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0f

/** 非低内存模式缓存大小系数 */
const val MAX_SIZE_MULTIPLIER = 0.1f

/** 磁盘缓存目录最大长度 150M */
const val MAX_DIR_LEN_M = 150

/** 敏感参数监控 */
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1
const val FUSION_URL_SENSITIVE_KRY = "param_key"
const val FUSION_URL_SENSITIVE_VALUE = "param_value"

/** webview debug 监控开关 */
const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"

const val TRACE_ID_LENGTH = 11

const val WEB_ASSEMBLER = "webAssembler"

const val ERROR_CODE_NO_INTERFACE = "400"
const val ERROR_CODE_INVALID_ARGUMENTS = "401"
const val ERROR_CODE_CALLBACK = "402"
const val ERROR_CODE_NO_MODULE = "403"

const val WHITE_CHECKER = "whiteChecker"
const val WEB_DELEGATE = "webDelegate"

const val HYBRID_DIR = "fusioncache"

/**
 * ENTRY_METADATA and ENTRY_BODY are indexes 0 and 1, and ENTRY_COUNT is 2, the number of entries.
 */
const val  ENTRY_METADATA = 0

const val ENTRY_BODY  = 1

const val ENTRY_COUNT = 2

/**
 * OFFLINE through ACTIVE are distinct codes 1 to 5, so each source needs its own value.
 */
const val OFFLINE = 1

const val DISK = 2

const val HTTP = 3

const val SYSTEM = 4

const val ACTIVE = 5

/**
 * Format template with ten %s slots filled in order; webviewLoadTime is unquoted, so it must be a
 * JS literal. The other nine are wrapped in single quotes, so a value containing a quote would
 * break the script.
 */
const val UPLOAD_JS = "javascript:(function () { \n                             window.FKMetrics={}; \n                              window.FKMetrics.webviewLoadTime = %s;\n                               window.FKMetrics.behavior_id='%s'; \n                               window.FKMetrics.launch_state='%s'; \n                               window.FKMetrics.net_state='%s'; \n                               window.FKMetrics.brand='%s'; \n                               window.FKMetrics.async_load='%s'; \n                               window.FKMetrics.login_state='%s'; \n                               window.FKMetrics.prior_start_web='%s'; \n                              })();"
