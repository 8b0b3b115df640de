package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.externalfunction.ExternalFunction;
import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

import spi.ServiceImpl;

/**
 * Marked as the implementation of ILoginFunctionApi for the spi lookup; it holds no state of its
 * own, so any number of instances behave the same.
 */
@ServiceImpl(ILoginFunctionApi.class)
public class LoginFunctionApi implements ILoginFunctionApi {

    /**
     * Public, static and mutable: assigning another IExternalFunction here redirects every
     * delegating call in this class for all instances, because each method reads it again through
     * getExternalFunction().
     */
    public static IExternalFunction externalFunction = new ExternalFunction();

    /**
     * Every delegating method goes through this getter rather than the field, so a replacement
     * made at any time takes effect on the next call.
     */
    public static IExternalFunction getExternalFunction() {
        return externalFunction;
    }

    @Override
    public void preload(Context context) {
        getExternalFunction().preload(context);
    }

    @Override
    public void checkWander(Context context, LoginListeners.WanderListener listener) {
        getExternalFunction().checkWander(context, listener);
    }


    @Override
    public void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        // Listener registration goes to ListenerManager's static state, so what one caller
        // registers is seen by every caller; the set methods keep one listener while the
        // add/remove pairs keep several.
        ListenerManager.setGetParamsListener(getParamsListener);
    }

    @Override
    public void addBizLoginListener(LoginListeners.BizLoginListener listener) {
        // Remove with the same instance that was added.
        ListenerManager.addBizLoginListener(listener);
    }

    @Override
    public void removeBizLoginListener(LoginListeners.BizLoginListener listener) {
        ListenerManager.removeBizLoginListener(listener);
    }

    @Override
    public void callPassportServer(Context context, Map<String, Object> params, LoginListeners.PassportServerCallback callback) {
        // Params and callback are handed on unchanged; any checks on them happen inside the
        // external function.
        getExternalFunction().callPassportServer(context, params, callback);
    }

    @Override
    public void validateTicket(Context context, LoginListeners.ValidateTicketListener listener) {
        getExternalFunction().validateTicket(context, listener);
    }

    @Override
    public void logout(Context context) {
        getExternalFunction().logout(context);
    }

    @Override
    public void verifyPassword(Context context, String uid, LoginListeners.PasswordVerifyListener listener) {
        getExternalFunction().verifyPassword(context, uid, listener);
    }

    @Override
    public void requestOtt(Context context, LoginListeners.OttListener<String> ottListener) {
        getExternalFunction().requestOtt(context, ottListener);
    }

    @Override
    public void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.setCustomStateFragment(customStateFragment);
    }

    @Override
    public void addLoginListener(LoginListeners.LoginListener loginListener) {
        ListenerManager.addLoginListener(loginListener);
    }

    @Override
    public void removeLoginListener(LoginListeners.LoginListener loginListener) {
        ListenerManager.removeLoginListener(loginListener);
    }

    @Override
    public void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        ListenerManager.addLoginOutListener(loginOutListener);
    }

    @Override
    public void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        ListenerManager.removeLoginOutListener(loginOutListener);
    }

    @Override
    public void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor) {
        ListenerManager.setLoginInterceptor(loginInterceptor);
    }

    @Override
    public void addTokenListener(LoginListeners.TokenListener tokenListener) {
        ListenerManager.addTokenListener(tokenListener);
    }

    @Override
    public void removeTokenListener(LoginListeners.TokenListener tokenListener) {
        ListenerManager.removeTokenListener(tokenListener);
    }

    public void setCountryListener() {
        CountryManager.getInstance().setCountryListener(null);
    }

    @Override
    public void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        ListenerManager.addLoginJumpListener(loginJumpListener);
    }

    @Override
    public void removeLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        ListenerManager.removeLoginJumpListener(loginJumpListener);
    }

    @Override
    public void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.setLoadingViewListener(loadingViewListener);
    }

    @Override
    public void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener failListener) {
        ListenerManager.setRefreshTicketInvalidListener(failListener);
    }

    @Override
    public void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener) {
        ListenerManager.setWhatsAppListener(whatsAppListener);
    }

    /** Drops every registered login, sign-out, token, jump and biz-login listener. */
    @Override
    public void clearListeners() {
        ListenerManager.getLoginListeners().clear();
        ListenerManager.getLoginOutListeners().clear();
        ListenerManager.getTokenListeners().clear();
        ListenerManager.getLoginJumpListeners().clear();
        ListenerManager.getBizLoginListeners().clear();
    }
}
