package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;

/**
 * Results from AbsThirdPartyLoginBase arrive through onSuccess or onFailure, and at most one of
 * them is called per attempt.
 */
public interface ThirdPartyLoginListener {
    /**
     * 登录结果状态
     */
    void onResult(ThirdPartyLoginResp statusResp);

    /**
     * 第三方登录成功回调
     *
     * @param authCode 普通第三方登录的 accessToken
     * @param openId   普通第三方登录的 openId
     */
    void onSuccess(String authCode, String openId);

    /**
     * 第三方登录异常
     */
    void onFailure(Exception exception);
}
