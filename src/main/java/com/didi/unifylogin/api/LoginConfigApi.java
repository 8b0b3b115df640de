package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.TextUtil;
import com.didi.unifylogin.base.net.LoginNetConstants;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginOmegaUtil;

import java.util.List;
import java.util.Map;

import spi.ServiceProvider;

/**
 * Registered as the provider of ILoginConfigApi; every setter writes into static config shared by
 * the whole process.
 */
@ServiceProvider(ILoginConfigApi.class)
public class LoginConfigApi implements ILoginConfigApi {

    /**
     * Values accepted by setLoginStyle; the number picks the theme.
     */
    public static final int GRAY_BUTTON = 0;
    public static final int ORANGE_BUTTON = 1;
    public static final int ORANGE_GRADUAL_BUTTON = 2;
    public static final int ONE_KEY_PURPLR_BUTTON = 3;
    public static final int ONE_KEY_PINK_BUTTON = 4;

    /**
     * 替换登录文案
     *
     * @param adapter
     */
    public static void setTextAdapter(LoginTextAdapter adapter) {
        LoginPreferredConfig.setTextAdapter(adapter);
    }

    /**
     * 根据资源ID设置文案
     *
     * @param textKey
     * @param resResId
     */
    @Override
    public void setPreferredString(String textKey, int resResId) {
        LoginPreferredConfig.setPreferredString(textKey, resResId);
    }

    /**
     * 设置白名单
     *
     * @param uWhiteList
     */
    @Override
    public void setWhiteList(List<String> uWhiteList) {
        LoginPreferredConfig.setCountryWhitelist(uWhiteList);
    }

    /**
     * 设置是否开启免登录功能
     *
     * @param enabled
     */
    @Override
    public void setAutoLoginEnabled(boolean enabled) {
        LoginPreferredConfig.setAutoLogin(enabled);
    }

    /**
     * 设置是否显示【密码登录】
     *
     * @param enabled
     */
    @Override
    public void setPwdLoginEnabled(boolean enabled) {
        LoginPreferredConfig.setPwdLoginEnabled(enabled);
    }

    /**
     * 设置是否开启校验
     *
     * @param enabled
     */
    @Override
    public void setCheckEnabled(boolean enabled) {
        LoginPreferredConfig.setCheckEnabled(enabled);
    }

    /**
     * 设置最多重试次数
     *
     * @param count
     */
    @Override
    public void setMaxRetryCount(int count) {
        LoginPreferredConfig.setMaxRetryCount(count);
    }

    @Override
    public void setVerifyEnabled(boolean enabled) {
        LoginPreferredConfig.setVerifyEnabled(enabled);
    }

    @Override
    public void setSmsEnabled(boolean enabled) {
        LoginPreferredConfig.setSmsEnabled(enabled);
    }

    @Override
    public void setCancelAccEnabled(boolean enabled) {
        LoginPreferredConfig.setCancelAccEnabled(enabled);
    }

    /**
     * 按钮样式，映射到对应的主题样式，负值不处理
     *
     * @param style 按钮样式
     */
    @Override
    public void setLoginStyle(int style) {
        // Negative values are ignored and keep the current style; any non-negative value not
        // listed here, GRAY_BUTTON (0) included, falls back to OneLoginStyle.
        if (style > -1) {
            if (style == ORANGE_BUTTON) {
                this.setStyleId(R.style.LoginStyleOrange);
            } else if (style == ORANGE_GRADUAL_BUTTON) {
                this.setStyleId(R.style.LoginStyleGeradualOrange);
            } else if (style == ONE_KEY_PURPLR_BUTTON) {
                this.setStyleId(R.style.DOneKeyLoginStyle);
            } else if (style == ONE_KEY_PINK_BUTTON) {
                this.setStyleId(R.style.POneKeyLoginStyle);
            } else {
                this.setStyleId(R.style.OneLoginStyle);
            }
        }
    }

    /**
     * 设置业务方 APP ID
     *
     * @param appId
     */
    @Override
    public void setAppId(String appId) {
        // An empty or null app id is ignored so that an earlier valid id is not erased.
        if (!TextUtil.isEmpty(appId)) {
            LoginPreferredConfig.setAppId(appId);
        }
    }

    /**
     * 设置业务方Omega参数
     *
     * @param omegaParamMap
     */
    @Override
    public void addOmegaParams(Map<String, Object> omegaParamMap) {
        // Null maps are skipped; a non-null map is added to the existing params, not put in their
        // place.
        if (omegaParamMap != null) {
            LoginOmegaUtil.addParams(omegaParamMap);
        }
    }

    /**
     * 自定义接口baseUrl
     *
     * @param url
     */
    @Override
    public void setNetBaseUrl(String url) {
        // Network endpoint settings go to LoginNetConstants, not to LoginPreferredConfig like the
        // other options.
        LoginNetConstants.setNetBaseUrl(url);
    }

    @Override
    public void setNoticeEnabled(boolean noticeEnabled) {
        LoginPreferredConfig.setNoticeEnabled(noticeEnabled);
    }

    /**
     * 设置渠道
     *
     * @param channel
     */
    @Override
    public void setChannel(String channel) {
        LoginPreferredConfig.setChannel(channel);
    }

    /**
     * 登录完成后自动跳转
     *
     * @param enabled
     */
    @Override
    public void setAutoJumpEnabled(boolean enabled) {
        LoginPreferredConfig.setAutoJumpEnabled(enabled);
    }

    /**
     * 设置是否显示 隐私与协议
     *
     * @param enabled
     */
    @Override
    public void setPrivacyEnabled(boolean enabled) {
        LoginPreferredConfig.setShowPrivacy(enabled);
    }

    @Override
    public void setStyleId(int styleId) {
        LoginPreferredConfig.setLoginStyle(styleId);
    }

    @Override
    public void setLoginVisible(boolean loginVisible) {
        LoginPreferredConfig.setLoginVisible(loginVisible);
    }

    /**
     * @param netHost 网络请求host
     */
    @Override
    public void setNetHost(String netHost) {
        LoginNetConstants.setNetHost(netHost);
    }

    @Override
    public void setLawList(List<Law> lawList) {
        // The list is stored as given; entries from Law.create may be null if not filtered out by
        // the caller.
        LoginPreferredConfig.setLawList(lawList);
    }

    /**
     * @param netPath baseUrl中包含的path
     */
    @Override
    public void setNetPath(String netPath) {
        // The path is the part of the base url after the host, e.g. host plus this path forms the
        // request prefix.
        LoginNetConstants.setNetPath(netPath);
    }

    @Override
    public void setGuideEnabled(boolean guideEnabled) {
        LoginPreferredConfig.setGuideEnabled(guideEnabled);
    }

    @Override
    public void setRetryEnabled(boolean throttleEnabled) {
        // The boolean is named for throttling but is stored as the retry setting.
        LoginPreferredConfig.setRetryEnabled(throttleEnabled);
    }

    @Override
    public void setSkipEnabled(boolean skipEnabled) {
        LoginPreferredConfig.setShowSkipButton(skipEnabled);
    }

    @Override
    public void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate) {
        // The delegates are kept in ListenerManager with the other callbacks, not in the config
        // store.
        ListenerManager.setLoginBaseActivityDelegate(delegate);
    }

    @Override
    public void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate) {
        ListenerManager.setGuidePermissionsDelegate(guidePermissionsDelegate);
    }

}
