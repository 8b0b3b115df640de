package securitytoken;

import android.content.Context;

public class TokenManager {


    public static final String WAF_BLOCK_501 = "pub_tech_native_waf_block_501_bt";
    public com.didi.security.uuid.newtoken.NewTokenProvider tokenProvider;

    /**
     * The instance is created when getInstance first loads this holder class.
     */
    public static class InstanceHolder {
        public static final TokenManager INSTANCE = new TokenManager();

        public static TokenManager get() {
            return INSTANCE;
        }
    }

    public static TokenManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 初始化token
     */
    public synchronized void init(Context context) {
        // The context is not used. Only the provider lookup happens here.
        ensureProvider();
    }

    /**
     * 获取uuid
     *
     * @return 空字符串
     */
    public String getUuid() {
        return "";
    }

    /**
     * 获取DeviceToken
     *
     * @return 空字符串
     */
    public String getDeviceToken() {
        return "";
    }

    /**
     * 获取token
     *
     * @return 尚未初始化token时返回空字符串
     */
    public String getToken() {
        if (tokenProvider != null) {
            return tokenProvider.getToken();
        } else {
            return "";
        }
    }

    /**
     * 获取token
     *
     * @return 空字符串
     */
    public String getTokenFor(String templateId) {
        return "";
    }

    public final void addDefaultListener() {
        // Callers must make sure tokenProvider is non-null first. ensureProvider does this check.
        tokenProvider.setListener(new tokenlistener.TokenStateListener() {
            @Override
            public boolean isAllowed() {
                return true;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        });
    }

    /**
     * Synchronized so concurrent callers attach the listener only once. If getInstance returns
     * null, the field stays null and the next call retries.
     */
    public synchronized void ensureProvider() {
        if (tokenProvider == null) {
            tokenProvider = com.didi.security.uuid.newtoken.NewTokenProvider.getInstance();
            if (tokenProvider != null) {
                addDefaultListener();
            }
        }
    }

}
