package com.didi.thirdpartylogin.base;

import android.app.Activity;
import android.content.Intent;

/**
 * Base class for one third-party login. The listener holds the callback for a single attempt.
 */
public abstract class AbsThirdPartyLoginBase {
    // 显示的第三方登录名称
    public String displayName;
    // 构造时传入的 ID
    public String platformId;
    // 登录开关状态
    public int status;
    // 获取第三方登录回调
    public ThirdPartyLoginListener listener = null;

    public AbsThirdPartyLoginBase(String platformId) {
        this.platformId = platformId;
    }

    /**
     * activity 回调
     */
    abstract public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 第三方登录的类型
     *
     * @return login type
     */
    abstract public String getLoginType();

    /**
     * 第三方登录的名称
     *
     * @return product user name
     */
    abstract public String getProductName();

    /**
     * 第三方登录的开关，默认开启
     *
     * @return on/off
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * 设置第三方登录是否开启
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 返回第三方登录是否开启
     */
    public int getStatus() {
        return status;
    }

    /**
     * 是否是一键登录，默认不是
     */
    public boolean isOneKey() {
        return false;
    }

    /**
     * 获取到各自登录的参数，需要在这儿调用 {@link ThirdPartyLoginListener}
     */
    abstract public void login(Activity activity, ThirdPartyLoginListener listener);


    /**
     * The listener is cleared after it is called, so at most one of onSuccess or onFailure reaches
     * it per attempt, and later results are only logged.
     */
    public void onSuccess(String token, String openId) {
        log(getLoginType() + "获取成功");

        if (listener != null) {
            listener.onSuccess(token, openId);
            listener = null;
        }
    }

    public void onFailure(Exception exception) {
        // A null exception is logged with an empty suffix and is still passed on to the listener.
        log(getLoginType() + "获取失败" + (exception == null ? "" : exception.toString()));
        if (listener != null) {
            listener.onFailure(exception);
            listener = null;
        }
    }

    public void log(String msg) {
        ThirdPartyLoginManager.log(msg);
    }
}
