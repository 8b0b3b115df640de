// Stand-in for the sign-in SDK's server-side functions: sign-out works; the others (preload, wander check, passport
// calls, ticket check, password check, one-time token) have no callback member the app implements, so they answer nothing.
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginLog;

import java.util.Map;

public class ExternalFunction implements IExternalFunction {

    @Override
    public void preload(Context context) {
        LoginLog.log("preload");
    }

    @Override
    public void checkWander(Context context, LoginListeners.WanderListener listener) {
        LoginLog.log("checkWander");
    }

    @Override
    public void callPassportServer(Context context, Map<String, Object> params, LoginListeners.PassportServerCallback callback) {
        LoginLog.log("callPassportServer " + params);
    }

    @Override
    public void validateTicket(Context context, LoginListeners.ValidateTicketListener listener) {
        LoginLog.log("validateTicket");
    }

    @Override
    public void logout(Context context) {
        new LoginOutManager().logout(context);
    }

    @Override
    public void verifyPassword(Context context, String uid, LoginListeners.PasswordVerifyListener listener) {
        LoginLog.log("verifyPassword " + uid);
    }

    @Override
    public void requestOtt(Context context, LoginListeners.OttListener<String> ottListener) {
        LoginLog.log("requestOtt");
    }
}
