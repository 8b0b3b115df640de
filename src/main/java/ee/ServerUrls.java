package ee;

// rpc相关url
public class ServerUrls {
    // rpc服务器url
    public static final String SERVER_URL = "https://pay.service.example";
    // 公共服务器url
    public static final String HXZ_COMMON_URL = "https://common.service.example";
}
