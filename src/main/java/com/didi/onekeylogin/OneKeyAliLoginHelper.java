package com.didi.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.ThirdTrackUtil;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * One-key login channel backed by PhoneNumberAuthHelper: it pre-fetches a masked phone number,
 * then exchanges it for a login token in login().
 */
public class OneKeyAliLoginHelper extends AbsOneKeyLogin {

    public static final String LOG_PREFIX = "OneKeyAliLoginHelper->";
    public static final String ONE_LOGIN_INIT_TIMES = "init_cost";
    public static final int TIMEOUT_MS = 10 * 1000;
    public final static String ONE_KEY_STATUS_KEY = "onekeystatus";
    public final static String EVER_INIT_FAILURE = "EVER_INIT_FAILURE";

    public Context appContext;
    public String authSdkInfo;
    public SharedPreferences sharedPreferences;
    public PhoneNumberAuthHelper authHelper;
    public OnGetPhoneListener phoneListener;
    public boolean isPhoneUse;


    public OneKeyAliLoginHelper(Context context, String authSdkInfo) {
        this(context, authSdkInfo, false);
    }

    public OneKeyAliLoginHelper(Context context, String authSdkInfo, boolean prefetch) {
        super("");
        this.appContext = context.getApplicationContext();
        this.iconRes = R.drawable.one_key_ali_login_image_icon;
        this.authSdkInfo = authSdkInfo;
        this.prefetch = prefetch;
        // Starts fetching the number right away so it is ready by the time login is shown; the
        // listener ignores the result since preGetPhoneInfo caches it in phoneModel.
        if (prefetch) {
            preGetPhoneInfo(new OnGetPhoneListener() {
                @Override
                public void onGetPhoneFinish() {

                }

                @Override
                public void onGetPhoneFailure(String reason) {

                }

                @Override
                public void onGetPhoneSuccess(OneKeyPhoneModel model) {

                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_INIT;
                }
            });
        }
    }

    /**
     * Overrides the icon and login text chosen by the shorter constructors; a prefetch, if
     * requested, has already started by then.
     */
    public OneKeyAliLoginHelper(Context context, String authSdkInfo, boolean prefetch, @DrawableRes int resId, String dataSource) {
        this(context, authSdkInfo, prefetch);
        iconRes = resId;
        this.dataSource = dataSource;
    }

    @Override
    public void clearPhoneListener() {
        phoneListener = null;
    }


    @Override
    public void setPhoneListener(OnGetPhoneListener listener) {
        this.phoneListener = listener;
    }

    @Override
    public void getPhoneInfo(OnGetPhoneListener callback) {
        // A cached model is handed back synchronously; otherwise the result arrives later through
        // the SDK callback.
        if (phoneModel != null) {
            callback.onGetPhoneSuccess(phoneModel);
        } else {
            preGetPhoneInfo(callback);
        }
    }

    @Override
    public int getIconRes() {
        return super.getIconRes();
    }

    @Override
    public OneKey getOneKey() {
        return OneKey.CHANNEL_ONE_KEY_ALI;
    }

    @Override
    public boolean hasPhoneInfo() {
        return phoneModel != null;
    }

    /**
     * Also creates the SDK helper on first use; checkEnvAvailable decides support, and the outcome
     * is tracked under a success or failure event.
     */
    @Override
    public boolean isSupported() {
        PhoneNumberAuthHelper p = getAuthHelper();
        if (p == null) {
            log("mPhoneNumberAuthHelper init failure");
            return false;
        }
        boolean isSupport = p.checkEnvAvailable();
        log("onekey ali isSupport: " + isSupport);
        ThirdTrackUtil thirdTrackUtil = new ThirdTrackUtil(isSupport ? "pub_pas_one_click_login_check_sw" : "pub_pas_one_click_login_checkwrg_sw");
        thirdTrackUtil.track(this);

        return isSupport;
    }

    @Override
    public String getLoginText() {
        // A non-empty dataSource replaces the default login button text.
        if (TextUtils.isEmpty(dataSource)) {
            return appContext.getString(R.string.one_key_login_text);
        }
        return dataSource;
    }

    @Override
    public String getChannelName() {
        return "oneKeyAli";
    }

    /**
     * 预拉取手机号信息
     */
    @Override
    public void preGetPhoneInfo(OnGetPhoneListener callback) {
        log("preGetPhoneInfo");
        final long initTime = System.currentTimeMillis();
        PhoneNumberAuthHelper helper = getAuthHelper();
        // Measured around getAuthHelper only, so it is near zero once the helper exists and mainly
        // reflects the first SDK initialisation.
        final long initCost = System.currentTimeMillis() - initTime;
        log("getPhoneNumberAuthHelper cost : " + initCost);
        // Also rejects overlapping requests: while a fetch is in flight, a new caller gets
        // onGetPhoneFailure immediately rather than waiting for the pending result.
        if (helper == null || isGettingPhone) {
            log("mPhoneNumberAuthHelper init failure");
            if (callback != null) {
                callback.onGetPhoneFailure("ali phoneNumberAuthHelper is null or isGettingPhone");
            }
            return;
        }
        // Set before the async call; every callback path below resets it, so a second request
        // while one is pending fails at once instead of stacking SDK calls.
        isGettingPhone = true;
        final long startTime = System.currentTimeMillis();
        helper.getLoginMaskPhone(TIMEOUT_MS, new OnLoginPhoneListener() {

            @Override
            public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                long cost = System.currentTimeMillis() - startTime;
                // Overwrites any previous model; a null loginPhoneInfo leaves phoneModel null, so
                // hasPhoneInfo() reports false and getPhoneInfo fetches again.
                phoneModel = buildPhoneModel(loginPhoneInfo);
                log("preGetPhoneInfo success cost " + cost);
                if (callback != null) {
                    callback.onGetPhoneSuccess(phoneModel);
                }
                if (phoneListener != null) {
                    phoneListener.onGetPhoneFinish();
                }
                isGettingPhone = false;
                // A freshly fetched number is unused again; requestToken sets this back to true
                // once a token has been issued for it.
                isPhoneUse = false;

                // The plain callback.getScene() here assumes a callback's scene is never null,
                // unlike the "scene" field below which checks for it.
                new ThirdTrackUtil("pub_passport_prenumber_bt")
                        .add("prenumber_scene", callback == null ? 0 : callback.getScene().getValue())
                        .add("cost", cost)
                        .add("prefetch_number_state", 0)
                        .track(OneKeyAliLoginHelper.this);

                new ThirdTrackUtil("pub_one_key_get_phone_result_bt")
                        .add("phone_result", "success")
                        .track(OneKeyAliLoginHelper.this);

                new ThirdTrackUtil("pub_one_click_login_prefetch_numberok_sw", "elapse")
                        .add("prefetch_number", 1)
                        .add("cost", cost)
                        .add("supplier", OneKeyAliLoginHelper.this.getChannelName())
                        .add("pre_state", 0)
                        .add("scene", callback == null || callback.getScene() == null ? 0 : callback.getScene().getValue())
                        .add("woater", true)
                        .add("event", "passport_prenumber_el")
                        .add(ONE_LOGIN_INIT_TIMES, initCost)
                        .track(OneKeyAliLoginHelper.this);
            }

            @Override
            public void onGetFailed(String s) {
                long cost = System.currentTimeMillis() - startTime;
                log("preGetPhoneInfo fail:" + s);
                if (callback != null) {
                    callback.onGetPhoneFailure("ali:" + s);
                }
                if (phoneListener != null) {
                    phoneListener.onGetPhoneFinish();
                }
                isGettingPhone = false;

                // The failure string is parsed as a TokenRet only to pull its code for tracking;
                // if parsing yields null the error type stays "unKnown".
                TokenRet token = TokenRet.fromJson(s);
                String errorType = "unKnown";
                if (token != null) {
                    errorType = token.getCode();
                }

                new ThirdTrackUtil("pub_passport_prenumber_bt")
                        .add("prenumber_scene", callback == null ? 0 : callback.getScene().getValue())
                        .add("cost", cost)
                        .add("prefetch_number_state", 1)
                        .track(OneKeyAliLoginHelper.this);

                new ThirdTrackUtil("pub_one_key_get_phone_result_bt")
                        .add("phone_result", errorType)
                        .track(OneKeyAliLoginHelper.this);

                new ThirdTrackUtil("pub_one_click_login_prefetch_numberwrg_sw", "elapse")
                        .add("errno", errorType)
                        .add("prefetch_number", 1)
                        .add("cost", cost)
                        .add("supplier", OneKeyAliLoginHelper.this.getChannelName())
                        .add("pre_state", 1)
                        .add("scene", callback == null || callback.getScene() == null ? 0 : callback.getScene().getValue())
                        .add("woater", true)
                        .add("event", "passport_prenumber_el")
                        .add(ONE_LOGIN_INIT_TIMES, initCost)
                        .track(OneKeyAliLoginHelper.this);


            }
        });
    }


    /**
     * Returns null for null input; the operator is parsed from the vendor string, which is also
     * kept as-is.
     */
    public final OneKeyPhoneModel buildPhoneModel(LoginPhoneInfo loginPhoneInfo) {
        return loginPhoneInfo != null ? new OneKeyPhoneModel(loginPhoneInfo.getPhoneNumber(), OneKeyPhoneModel.parseOperator(loginPhoneInfo.getVendor()), loginPhoneInfo.getProtocolName(), loginPhoneInfo.getProtocolUrl(), loginPhoneInfo.getVendor()) : null;
    }


    @Override
    public void login(final Activity activity, final ThirdPartyLoginListener callback) {

        // All result paths below report through callback, so without one there is nothing to do.
        if (callback == null) {
            return;
        }
        final PhoneNumberAuthHelper phoneNumberAuthHelper = getAuthHelper();
        // Reports a failure through the callback when no phone number has been pre-fetched.
        if (phoneNumberAuthHelper == null || phoneModel == null) {
            log("mPhoneNumberAuthHelper init failure or mLoginPhoneInfo is null");
            callback.onFailure(new Exception("phoneNumberAuthHelper is null or phone info is null"));
            return;
        }
        log("isPhoneUse : " + isPhoneUse);
        // The number was already spent on an earlier token, so a new one is fetched before asking
        // for another token; failure of that fetch is reported as a login failure.
        if (isPhoneUse) {
            preGetPhoneInfo(new OnGetPhoneListener() {
                @Override
                public void onGetPhoneFinish() {

                }

                @Override
                public void onGetPhoneFailure(String reason) {
                    callback.onFailure(new Exception("pre get phone failure:" + reason));
                }

                @Override
                public void onGetPhoneSuccess(OneKeyPhoneModel model) {
                    requestToken(callback);
                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
                }
            });
        } else {
            requestToken(callback);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //do nothing
    }


    /**
     * Does nothing and never calls back if the helper cannot be created.
     */
    public final void requestToken(final ThirdPartyLoginListener callback) {
        PhoneNumberAuthHelper phoneNumberAuthHelper = getAuthHelper();
        if (phoneNumberAuthHelper == null) {
            return;
        }

        final long startTime = System.currentTimeMillis();

        // Both the phone fetch and the token request are bounded by TIMEOUT_MS, 10 000 ms.
        phoneNumberAuthHelper.getLoginToken(TIMEOUT_MS, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String tokenRetStr) {
                long cost = System.currentTimeMillis() - startTime;
                log("get Token success cost " + cost);
                log("s");
                TokenRet tokenRet = TokenRet.fromJson(tokenRetStr);
                // An empty or unparseable token is a failure: onFailure comes first, then
                // onLoginResult with result 1.
                if (tokenRet == null || TextUtils.isEmpty(tokenRet.getToken())) {
                    callback.onFailure(new Exception("tokenRet is empty"));
                    callback.onResult(new ThirdPartyLoginResp().setStartTime(startTime).setResult(1));
                    return;
                }
                String token = tokenRet.getToken();
                // Already non-empty after the check above, so the else branch below cannot run.
                if (token != null) {
                    callback.onSuccess(token, authInfo);
                    callback.onResult(new ThirdPartyLoginResp().setStartTime(startTime).setResult(0));
                    // Marks the cached number as used so the next login fetches a fresh one first.
                    isPhoneUse = true;
                    new ThirdTrackUtil("pub_pas_one_click_login_token_ok_sw", "elapse")
                            .add("token_from", 1)
                            .add("cost", cost)
                            .add("supplier", OneKeyAliLoginHelper.this.getChannelName())
                            .add("pre_state", 0)
                            .add("woater", false)
                            .add("event", "passport_akey_token_el")
                            .track(OneKeyAliLoginHelper.this);
                } else {
                    callback.onFailure(new Exception("token is empty"));
                    callback.onResult(new ThirdPartyLoginResp().setStartTime(startTime).setResult(1));
                    new ThirdTrackUtil("pub_pas_one_click_login_token_wrg_sw", "elapse")
                            .add("errno", "empty")
                            .add("token_from", 1)
                            .add("cost", cost)
                            .add("supplier", OneKeyAliLoginHelper.this.getChannelName())
                            .add("pre_state", 1)
                            .add("woater", false)
                            .add("event", "passport_akey_token_el")
                            .track(OneKeyAliLoginHelper.this);
                }
            }


            @Override
            public void onTokenFailed(String error) {
                log("get Token failure: " + error);
                long cost = System.currentTimeMillis() - startTime;
                // Failure order matches the success path: onFailure or onLoginSuccess first, then
                // onLoginResult with result 1 or 0.
                callback.onFailure(new Exception("get token failure:" + error));
                callback.onResult(new ThirdPartyLoginResp().setStartTime(startTime).setResult(1));
                TokenRet token = TokenRet.fromJson(error);
                String errorType = "unKnown";
                if (token != null) {
                    errorType = token.getCode();
                }
                new ThirdTrackUtil("pub_pas_one_click_login_token_wrg_sw", "elapse")
                        .add("errno", errorType)
                        .add("token_from", 1)
                        .add("cost", cost)
                        .add("supplier", OneKeyAliLoginHelper.this.getChannelName())
                        .add("pre_state", 1)
                        .add("woater", false)
                        .add("event", "passport_akey_token_el")
                        .track(OneKeyAliLoginHelper.this);

            }
        });
    }

    /**
     * Lazily creates the SDK helper once and keeps it; if getInstance returns null, the next call
     * tries again.
     */
    public final PhoneNumberAuthHelper getAuthHelper() {
        log("getPhoneNumberAuthHelper");
        if (authHelper == null) {
            log("mPhoneNumberAuthHelper init");
            authHelper = PhoneNumberAuthHelper.getInstance(appContext);
            if (authHelper != null) {
                // The auth SDK info must be set before the helper is used for environment checks,
                // number fetches or tokens.
                authHelper.setAuthSDKInfo(authSdkInfo);
                authHelper.getReporter().setLoggerEnable(false);
                log("mPhoneNumberAuthHelper init success");
            }
        }
        return authHelper;
    }


    @Override
    public void log(String msg) {
        // Tags every message so this channel's logs can be told apart in the shared log.
        super.log(LOG_PREFIX + msg);
    }

}
