package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Static registry shared by the whole process: every field is a class-level slot, so each
 * registration replaces or adds to what any other caller set. Multi-listener kinds live in queues;
 * single-callback kinds are plain fields where the last setter wins.
 */
public class ListenerManager {
    /**
     * ConcurrentLinkedQueue lets listeners be added or removed from any thread while another
     * thread iterates; its iterators are weakly consistent, so a listener added during a dispatch
     * may or may not be notified in that pass.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();
    /**
     * The single-slot fields below are not volatile and have no locking, so a value set on one
     * thread is not guaranteed to be seen at once by another. Passing null to a setter clears the
     * slot, and getters return null when nothing was set.
     */
    public static LoginListeners.CustomStateFragment customStateFragment;
    public static LoginListeners.PrivacyListener privacyListener;
    public static LoginListeners.WhatsAppListener whatsAppListener;
    public static LoginListeners.GlobalizationListener globalizationListener;
    public static LoginListeners.LoadingViewListener loadingViewListener;
    public static LoginListeners.LoginInterceptor loginInterceptor;
    public static LoginListeners.LocationListener locationListener;
    public static LoginListeners.ExtraInfoListener extraInfoListener;
    public static LoginListeners.MultiFactorListener multiFactorListener;
    public static LoginListeners.FaceListener faceListener;
    public static LoginListeners.VerifyCodeListener verifyCodeListener;
    public static LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener;
    public static LoginListeners.SetCellListener setCellListener;
    public static LoginListeners.WebViewListener webViewListener;
    public static LoginListeners.ModifyEmailListener modifyEmailListener;
    public static LoginListeners.ModifyPasswordListener modifyPasswordListener;
    public static LoginListeners.GetParamsListener getParamsListener;
    public static LoginListeners.CancelAccFinishListener cancelAccFinishListener;
    public static LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;
    public static LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;

    public static void setSetCellListener(LoginListeners.SetCellListener setCellListener) {
        ListenerManager.setCellListener = setCellListener;
    }

    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener listener) {
        ListenerManager.verifyCodeListener = listener;
    }

    public static void setWebViewListener(LoginListeners.WebViewListener webViewListener) {
        ListenerManager.webViewListener = webViewListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener listener) {
        ListenerManager.whatsAppListener = listener;
    }

    /**
     * ConcurrentLinkedQueue rejects null, so passing null throws NullPointerException. Duplicates
     * are not filtered: adding the same listener twice keeps two entries, and it is then notified
     * twice per dispatch.
     */
    public static void addLoginListener(LoginListeners.LoginListener listener) {
        loginListeners.add(listener);
    }

    /**
     * Removes only the first entry equal to the argument, so a listener added twice needs two
     * removals. Removing one that was never added, or null, just does nothing.
     */
    public static void removeLoginListener(LoginListeners.LoginListener listener) {
        loginListeners.remove(listener);
    }

    public static void addLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        loginJumpListeners.add(listener);
    }

    public static void removeLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        loginJumpListeners.remove(listener);
    }

    public static void addLoginOutListener(LoginListeners.LoginOutListener listener) {
        loginOutListeners.add(listener);
    }

    public static void removeLoginOutListener(LoginListeners.LoginOutListener listener) {
        loginOutListeners.remove(listener);
    }

    public static void addTokenListener(LoginListeners.TokenListener listener) {
        tokenListeners.add(listener);
    }

    public static void removeTokenListener(LoginListeners.TokenListener listener) {
        tokenListeners.remove(listener);
    }

    public static void addBizLoginListener(LoginListeners.BizLoginListener listener) {
        bizLoginListeners.add(listener);
    }

    public static void removeBizLoginListener(LoginListeners.BizLoginListener listener) {
        bizLoginListeners.remove(listener);
    }

    /**
     * Assigns the field directly rather than through ListenerManager.x like the other setters,
     * because the parameter name differs and so nothing shadows the field.
     */
    public static void setLoginInterceptor(LoginListeners.LoginInterceptor interceptor) {
        loginInterceptor = interceptor;
    }

    public static void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.customStateFragment = customStateFragment;
    }

    public static void setPrivacyListener(LoginListeners.PrivacyListener privacyListener) {
        ListenerManager.privacyListener = privacyListener;
    }

    public static void setFaceListener(LoginListeners.FaceListener faceListener) {
        ListenerManager.faceListener = faceListener;
    }

    public static void setGlobalizationListener(LoginListeners.GlobalizationListener globalizationListener) {
        ListenerManager.globalizationListener = globalizationListener;
    }

    public static void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.loadingViewListener = loadingViewListener;
    }

    public static void setLocationListener(LoginListeners.LocationListener locationListener) {
        ListenerManager.locationListener = locationListener;
    }

    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener extraInfoListener) {
        ListenerManager.extraInfoListener = extraInfoListener;
    }

    public static void setMultiFactorListener(LoginListeners.MultiFactorListener multiFactorListener) {
        ListenerManager.multiFactorListener = multiFactorListener;
    }

    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    public static LoginListeners.CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    public static LoginListeners.FaceListener getFaceListener() {
        return faceListener;
    }

    public static LoginListeners.GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }

    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    /**
     * Returns the live queue, not a copy, so callers can add or remove entries directly, bypassing
     * the add/remove methods; the same holds for the other queue getters.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    public static void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener listener) {
        ListenerManager.refreshTicketInvalidListener = listener;
    }

    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    public static LoginListeners.RefreshTicketInvalidListener getRefreshTicketInvalidListener() {
        return refreshTicketInvalidListener;
    }

    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener modifyEmailListener) {
        ListenerManager.modifyEmailListener = modifyEmailListener;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        ListenerManager.modifyPasswordListener = modifyPasswordListener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        ListenerManager.getParamsListener = getParamsListener;
    }

    public static LoginListeners.GetParamsListener getGetParamsListener() {
        return getParamsListener;
    }

    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    /**
     * Replaces any delegate set before; a later call from another module overrides this one, with
     * no notification to the earlier owner.
     */
    public static void setGuidePermissionsDelegate(
            LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate) {
        ListenerManager.guidePermissionsDelegate = guidePermissionsDelegate;
    }

    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        ListenerManager.cancelAccFinishListener = cancelAccFinishListener;
    }

    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate) {
        ListenerManager.loginBaseActivityDelegate = delegate;
    }

    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }
}
