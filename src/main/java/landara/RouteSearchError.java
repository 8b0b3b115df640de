package landara;

/**
 * Description: 路线查询错误
 * <p>
 */
public class RouteSearchError {
    /**
     * Domain strings identify which search produced the error and are compared by value.
     */
    public static final String ERROR_DOMAIN_CAR = "RouteSearchErrorDomainCar"; // 驾车路线
    public static final String ERROR_DOMAIN_WALK = "RouteSearchErrorDomainWalk"; // 步行路线
    public static final String ERROR_DOMAIN_SCTX = "RouteSearchErrorDomainSCTX";
    public static final String ERROR_DOMAIN_YZX = "RouteSearchErrorDomainYZX";

    // 错误所属的域
    public String domain = "";
    // 错误码
    public int code;
    // 错误类型
    public int type;
    // 错误提示信息
    public String errorMessage = "";

    /**
     * Codes in the 99998–99999 range mark protobuf failure or empty result rather than a server
     * code.
     */
    public static final int ERROR_CODE_PB_FAIL = 99999;

    public static final int ERROR_CODE_PB_EMPTY = 99998;

    /**
     * Type says where the error arose, separate from the numeric code.
     */
    public static final int ERROR_TYPE_TENCENT = 1; // 腾讯内部错误

    public static final int ERROR_TYPE_DIDI = 2; // 内部错误

    public static final int ERROR_TYPE_NET_UNABLE = 3; // 网络不可用

    public static final int ERROR_TYPE_NET_FAIL = 4; // 网络请求失败
}
