package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * Entry points that open the login flows; the implementation is picked up through the service
 * provider registration on LoginActionApi.
 */
public interface ILoginActionApi {

    /**
     * one login procedure
     *
     * @param context
     */
    void startOneLogin(@NonNull Context context);

    /**
     * one login procedure with receiver
     *
     * @param fragment
     */
    @Deprecated
    void startOneLoginForResult(@NonNull Fragment fragment, int requestCode);

    /**
     * one login procedure with receiver
     *
     * @param activity
     */
    @Deprecated
    void startOneLoginForResult(@NonNull Activity activity, int requestCode);

    /**
     * modify email
     *
     * @param context
     */
    void startModifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener);

    /**
     * modify password
     *
     * @param context
     */
    void startModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener);

    /**
     * cancel account
     *
     * @param context
     */
    void startCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener);

    /**
     * logout
     *
     * @param context
     */
    void logout(Context context);

    /**
     * opens the login page when logged out, otherwise the biz authorization page if the role is missing
     */
    void startBizLogin(Context context, int bizId);

    /**
     * multi-factor auth
     *
     * @param scene 多因素认证场景
     */
    void startMultiFactorAuth(@NonNull Context context, int scene, String verifySessionId,
                              LoginListeners.MultiFactorListener listener);

    /**
     * Opens the third-party account settings page; no listener is taken, so no result is reported
     * back through this call.
     */
    void startThirdPartySet(@NonNull Context context);

    /**
     * set phone
     *
     * @param context
     */
    void startSetPhone(@NonNull Context context, LoginListeners.SetCellListener listener);

    /**
     * startOneLoginWithState
     *
     * @param context
     */
    void startOneLoginWithState(@NonNull Context context, int state);

    /**
     * startVerifyCode
     *
     * @param context
     * @param phone
     * @param params  omega params
     */
    void startVerifyCode(@NonNull Context context, String phone, Map<String, Object> params, LoginListeners.VerifyCodeListener listener);
}
