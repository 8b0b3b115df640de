package d50;

public class Constants {
    // 传输协议编码
    public static final String PROTOCOL_CHARSET = "UTF-8";

    public interface ConfigKeys {
        String CONFIG_NAME_OPEN_GULF = "tracks_open_config_gulf_android";
        String CONFIG_NAME_OPEN_MAP = "tracks_open_config_map_android";
        String CONFIG_NAME_BIZ = "tracks_biz_config_android";
        String CONFIG_NAME_MODEL = "tracks_sensor_model_config";
        String CONFIG_LIMIT_MAP = "tracks_config_limit_map";

        String PARAM_ENABLE_LOG = "enable_log";
        String PARAM_ENABLE_NETWORK_CACHE = "enable_network_cache";

        String PARAM_OMEGA_LIMIT_COMMON = "omega_limit_common";
        String PARAM_OMEGA_LIMIT_HEART_LIMIT = "omega_limit_heart_beat";
        // 是否可用计算风险行为的算法
        int MASK_OPEN_SENSOR = 1;
        // 是否可用采集GPS 算法
        int MASK_OPEN_GPS = 1 << 1;
        // 是否可用分心检测
        int MASK_OPEN_DISTRACTION = 1 << 2;
        // 是否可用obd
        int MASK_OPEN_OBD = 1 << 3;
        // 是否可用急加减速开关
        int MASK_OPEN_ACCELERATION = 1 << 4;
        // rule v5 标记
        int MASK_RULE_VERSION_V5 = 1 << 11;
        // 是否可用超速开关
        int MASK_OPEN_SPEEDING = 1 << 5;
        // 是否可用定位回捞开关
        int MASK_OPEN_LOCATION = 1 << 6;
        // 是否可用后台GPS 采集开关
        int MASK_OPEN_BACKGROUND = 1 << 7;
        //是否可用imu gps
        int MASK_OPEN_IMU_GPS = 1 << 8;
        // 是否可用碰撞事件
        int MASK_OPEN_COLLISION = 1 << 9;
        // 是否可用乘车安全开关
        int MASK_OPEN_RIDE = 1 << 10;
        // 是否可用颠簸开关
        int MASK_WARNING_JOLT = 1;
        /**
         * 默认值 启用日志
         */
        int ENABLE_LOG = 1;
        /**
         * 默认值 启用网络缓存
         */
        int ENABLE_NETWORK_CACHE = 1;
        // 获取免打扰配置
        String CONFIG_OPEN_EXEMPT_DISTRACTION = "tracks_open_exempt_distraction";
    }

    public interface RetryConfig {
        // 默认重试间隔
        int DEFAULT_RETRY_INTERVAL = 5000;
        // 默认重试次数
        int DEFAULT_RETRY_COUNT = 3;
        // 默认最大重试次数
        int MAX_RETRY_NUM = 10;
    }

    public interface PriorityLevels {
        // 低优先级级别
        int VERY_LOW = -200;
        int LOW = -100;

        // 普通优先级级别
        int NORMAL = 0;

        // 高优先级级别
        int HIGH = 100;
        int VERY_HIGH = 200;
    }

    /**
     * Values 1 to 4 match ResultCode and RiskType. NONE differs: it is 0 here and -1 in RiskType.
     */
    public interface EventType {
        // 驾驶行为
        int NONE = 0;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;
        int NEW_ACCELERATION = 5;
    }

    /**
     * Negative codes mark test or error results and are not driving events.
     */
    public interface ResultCode {
        int TEST = -2;
        int ERROR = -1;
        int NONE = 0;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;
    }

    public interface RiskType {
        /**
         * 上报风险行为驾驶事件
         * */
        int NONE = -1;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;
    }

    public interface BizType {
        /**
         * 顺风车
         */
        int HITCHHIKING = 259;
    }

    public interface SensorSource {
        /**
         * 数据源 obd
         */
        int OBD = 1;
        /**
         * 传感器
         */
        int SENSOR = 2;
        /**
         * GPS速度
         */
        int GPS = 3;
    }

    public interface SpaceSource {
        /**
         * 电话
         */
        int PHONE = 1;
        /**
         * 后台
         */
        int BACKGROUND = 2;
    }

    public interface CallDirection {
        // 呼出
        int CALL_OUT = 1;
        // 呼入
        int CALL_IN = 2;
    }

    public interface DeviceType {
        // 默认设备
        int DEVICE_DEFAULT = 0;
        // 蓝牙设备
        int DEVICE_BLUETOOTH = 1;
        // 有线耳机设备
        int DEVICE_HEADSET = 2;
        // 扬声器
        int DEVICE_SPEAKER = 3;
        // carplay
        int DEVICE_CAR_PLAY = 4;
        // 其他设备
        int DEVICE_OTHER = 9;
    }

    public interface MmkvConfig {
        String ID = "security_tracker_mmkv";
    }

    public interface DatabaseConfig {
        String TABLE_NAME = "security_tracker_requests";
        String DATABASE_NAME = "security_tracker_database";
    }

    public static final String VERSION_ACCELERATION_MODEL = "CJ-1.0.0";

    public static final String STR_UNKNOWN = "-1";

    /**
     * 电话事件
     */
    public static final String SP_EVENT_PHONE = "SP_EVENT_PHONE";

    /**
     * 后台事件
     */
    public static final String SP_EVENT_BACKGROUND = "SP_EVENT_BACKGROUND";

    /**
     * 通话记录
     */
    public static final String SP_CALL_RECORD = "SP_CALL_RECORD";

    /**
     * 城市颠簸预警接口缓存
     */
    public static final String SP_KEY_WARN_DATA = "SP_KEY_WARN_DATA";
    public static final String SP_KEY_WARN_DATA_VERSION = "SP_KEY_WARN_DATA_VERSION";
    public static final String SP_KEY_LAST_WARN_WARNING_CITY = "SP_KEY_LAST_WARN_WARNING_CITY";

    /**
     * 记录最近一次坐标与国家
     */
    public static final String SP_KEY_DRIVER_COORDINATE = "SP_KEY_DRIVER_COORDINATE";
    public static final String SP_KEY_DRIVER_COUNTRY = "SP_KEY_DRIVER_COUNTRY";

    //业务端ID
    public static final String SP_DRIVER_INFO = "SP_DRIVER_INFO";
    //业务端driver name
    public static final String SP_DRIVER_NAME = "SP_DRIVER_NAME";


    //device id
    public static final String FILEPATH_DEVICE_ID = "/security_tracker/";
    public static final String FILENAME_DEVICE_ID = "device_id.txt";
    public static final String COLUMN_DEVICE_ID = "COLUMN_DEVICE_ID";
    public static final String PATH_DEVICE_ID = "device_id";
    public static final String AUTHORITY_DEVICE_ID = ".provider.securitytracker.deviceid";
}
