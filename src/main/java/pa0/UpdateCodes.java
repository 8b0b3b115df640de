package pa0;

/**
 * Positive values are progress stages; negative values are error codes.
 */
public final class UpdateCodes {

    public static final int MSG_CHECK_LOADING_BEGIN = 1;
    public static final int MSG_CHECK_LOADING_END = 2;
    public static final int MSG_DOWNLOAD_APK_BEGIN = 3;
    public static final int MSG_DOWNLOAD_APK_DOING = 4;
    public static final int MSG_DOWNLOAD_APK_END = 5;

    // 取本地apk包文件名错误
    public static final int ERROR_GET_LOCAL_APK_FILE_NAME = -1;
    // 获取本地apk的md5错误
    public static final int ERROR_GET_LOCAL_APK_MD5 = -2;
    // 向服务器请求升级包信息error
    public static final int ERROR_REQUEST_APK_UPGRADE_MSG = -3;
    // 服务器升级包信息错误
    public static final int ERROR_RESPONSE_APK_UPGRADE_MSG = -4;
    // 升级包下载错误
    public static final int ERROR_DOWNLOAD_APK_ERROR = -5;
    // 升级包下载中止
    public static final int ERROR_DOWNLOAD_APK_STOP = -6;
    // 升级包存在,但删除失败
    public static final int ERROR_DOWNLOAD_APK_DELETE = -7;
    // 服务器错误
    public static final int ERROR_RESPONSE_APK_UPGRADE_ERROR = -8;
    // 增量包升级失败，空间不足
    public static final int ERROR_OTA_NO_ENOUGH_SPACE = -9;

    // OTA_JNI 错误
    public static final int ERROR_OTA_JNI = -10;
}
