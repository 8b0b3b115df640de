package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.store.LoginStore;

import java.util.List;

/**
 * Process-wide static login settings; every field is shared, so whatever sets it last wins for all
 * later screens. Values are read when used, so set them before the login flow starts.
 */
public class LoginPreferredConfig {

    /**
     * Values for buttonStyle; the default of -1 matches none of them.
     */
    public static final int GRAY_BUTTON = 0;
    public static final int ORANGE_BUTTON = 1;
    public static final int ORANGE_GRADUAL_BUTTON = 2;
    public static final int ONE_KEY_PURPLR_BUTTON = 3;
    public static final int ONE_KEY_PINK_BUTTON = 4;

    public static String defaultPhone;
    public static String countryCode;
    public static boolean smsEnabled;
    public static boolean showPrivacy = true;
    public static boolean showCheckbox = true;
    public static boolean showFooter = true;
    public static boolean autoLogin;
    public static int loginType;
    public static boolean showCountryCode;
    public static boolean showSkipButton;
    /**
     * -1 means no style has been chosen; setButtonStyle accepts any int without checking it
     * against the constants above.
     */
    public static int buttonStyle = -1;
    public static List<String> countryWhitelist;
    public static boolean showTermsLink = true;

    public static void setShowCheckbox(boolean show) {
        showCheckbox = show;
    }

    public static boolean isShowCheckbox() {
        return showCheckbox;
    }

    public static void setShowTermsLink(boolean show) {
        showTermsLink = show;
    }

    public static boolean isShowTermsLink() {
        return showTermsLink;
    }

    public static void setShowFooter(boolean show) {
        showFooter = show;
    }

    public static boolean isShowFooter() {
        return showFooter;
    }

    public static boolean isShowPrivacy() {
        return showPrivacy;
    }

    public static boolean isShowLoginTip() {
        return showLoginTip;
    }

    public static void setShowLoginTip(boolean showLoginTip) {
        LoginPreferredConfig.showLoginTip = showLoginTip;
    }

    public static int getButtonStyle() {
        return buttonStyle;
    }

    public static void setButtonStyle(int buttonStyle) {
        LoginPreferredConfig.buttonStyle = buttonStyle;
    }

    public static boolean isShowCountryCode() {
        return showCountryCode;
    }

    public static void setShowCountryCode(boolean showCountryCode) {
        LoginPreferredConfig.showCountryCode = showCountryCode;
    }

    /**
     * Stored by reference; null means no whitelist has been set.
     */
    public static void setCountryWhitelist(List<String> countryWhitelist) {
        LoginPreferredConfig.countryWhitelist = countryWhitelist;
    }

    public static List<String> getCountryWhitelist() {
        return countryWhitelist;
    }

    public static boolean isSmsEnabled() {
        return smsEnabled;
    }

    public static void setSmsEnabled(boolean isEnabled) {
        smsEnabled = isEnabled;
    }

    /**
     * Expected to be a style resource id; the default is R.style.OneLoginStyle.
     */
    public static void setLoginStyle(int style) {
        loginStyle = style;
    }

    public static int getLoginStyle() {
        return loginStyle;
    }

    public static void setShowSkipButton(boolean showSkipButton) {
        LoginPreferredConfig.showSkipButton = showSkipButton;
    }


    public static boolean isShowSkipButton() {
        return showSkipButton;
    }

    /**
     * Declared after the accessors that use it; static fields are initialised before any static
     * method can run, so the order is harmless.
     */
    public static int loginStyle = R.style.OneLoginStyle ;

    public static boolean showBackButton = false;

    public static boolean backEnabled = true;

    public static boolean showLoginTip = false;

    /**
     * -1 until setCountry supplies an id; setCountry writes code and id together so the two stay
     * paired.
     */
    public static int countryId = -1;

    public static boolean isAutoFill =true;

    public static LoginTextAdapter textAdapter = new LoginTextAdapter();

    /**
     * One adapter is shared, and each call replaces its messenger, so the most recent caller's
     * messenger is what the adapter holds. A null left by setTextAdapter(null) is replaced here
     * with a fresh default adapter.
     */
    public static LoginTextAdapter getTextAdapter(FragmentMessenger messenger) {
        if (textAdapter == null) {
            textAdapter = new LoginTextAdapter();
        }

        textAdapter.setMessenger(messenger);
        return textAdapter;
    }

    /**
     * Null is allowed; getTextAdapter then builds a default adapter on its next call.
     */
    public static void setTextAdapter(LoginTextAdapter textAdapter) {
        LoginPreferredConfig.textAdapter = textAdapter;
    }

    public static void setBackEnabled(boolean isEnabled) {
        LoginPreferredConfig.backEnabled = isEnabled;
    }

    public static boolean isBackEnabled() {
        return backEnabled;
    }

    public static void setShowBackButton(boolean showBackButton) {
        LoginPreferredConfig.showBackButton = showBackButton;

    }

    public static boolean isShowBackButton() {
        return showBackButton;
    }

    public static String getTermsUrl() {
        return termsUrl;
    }

    public static void setTermsUrl(String url) {
        LoginPreferredConfig.termsUrl = url;
    }
    public static void setShowPrivacy(boolean showPrivacy) {
        LoginPreferredConfig.showPrivacy = showPrivacy;
    }
    public static void setShowAgreement(boolean showAgreement) {
        LoginPreferredConfig.showAgreement = showAgreement;
    }

    public static boolean isShowAgreement() {
        return showAgreement;
    }

    public static boolean isAutoLogin() {
        return autoLogin;
    }

    public static void setAutoLogin(boolean autoLogin) {
        LoginPreferredConfig.autoLogin = autoLogin;
        // The flag is pushed to the store whether enabled or disabled
        LoginStore.getInstance().setAutoLogin(autoLogin);
    }

    /**
     * Use this instead of setting the two fields separately so the code and the id cannot
     * disagree.
     */
    public static void setCountry(String countryCode, int countryId) {
        LoginPreferredConfig.countryCode = countryCode;
        LoginPreferredConfig.countryId = countryId;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it are seen here.
     */
    public static List<ILoginConfigApi.Law> lawList;

    public static List<ILoginConfigApi.Law> getLawList() {
        return lawList;
    }

    public static void setLawList(List<ILoginConfigApi.Law> lawList) {
        LoginPreferredConfig.lawList = lawList;
    }

    public static boolean isAutoFill() {
        return isAutoFill;
    }

    public static void setAutoFill(boolean isAutoFill) {
        LoginPreferredConfig.isAutoFill = isAutoFill;
    }

    public static void setDefaultPhone(String defaultPhone) {
        LoginPreferredConfig.defaultPhone = defaultPhone;
    }

    public static String getDefaultPhone() {
        return defaultPhone;
    }

    public static String getCountryCode() {
        return countryCode;
    }
    public static boolean showAgreement;
    public static String termsUrl;

    public static int getCountryId() {
        return countryId;
    }

    public static int getLoginType() {
        return loginType;
    }

    public static void setLoginType(int loginType) {
        LoginPreferredConfig.loginType = loginType;
    }

    public static boolean pwdLoginEnabled;

    public static void setPwdLoginEnabled(boolean value) {
        pwdLoginEnabled = value;
    }

    public static boolean checkEnabled;

    public static void setCheckEnabled(boolean value) {
        checkEnabled = value;
    }

    public static int maxRetryCount;

    public static void setMaxRetryCount(int value) {
        maxRetryCount = value;
    }

    public static boolean verifyEnabled;

    public static void setVerifyEnabled(boolean value) {
        verifyEnabled = value;
    }

    public static boolean cancelAccEnabled;

    public static void setCancelAccEnabled(boolean value) {
        cancelAccEnabled = value;
    }

    public static String appId;

    public static void setAppId(String value) {
        appId = value;
    }

    public static boolean noticeEnabled;

    public static void setNoticeEnabled(boolean value) {
        noticeEnabled = value;
    }

    public static String channel;

    public static void setChannel(String value) {
        channel = value;
    }

    public static boolean autoJumpEnabled;

    public static void setAutoJumpEnabled(boolean value) {
        autoJumpEnabled = value;
    }

    public static boolean loginVisible;

    public static void setLoginVisible(boolean value) {
        loginVisible = value;
    }

    public static boolean guideEnabled;

    public static void setGuideEnabled(boolean value) {
        guideEnabled = value;
    }

    public static boolean retryEnabled;

    public static void setRetryEnabled(boolean value) {
        retryEnabled = value;
    }

    /** Texts the host replaces, by key: the string resource shown instead. */
    public static final java.util.Map<String, Integer> preferredStrings = new java.util.concurrent.ConcurrentHashMap<>();

    public static void setPreferredString(String key, int resId) {
        preferredStrings.put(key, resId);
    }
}
