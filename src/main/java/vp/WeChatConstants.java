package vp;

public interface WeChatConstants {


    /**
     * Placeholder value for the WeChat platform id.
     */
    String WECHAT_PLATFORM_ID = "YOUR_WECHAT_APP_ID";

}
