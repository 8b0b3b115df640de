// Stand-in for the sign-in SDK's server-side functions contract: preload, wander check, passport calls, ticket, logout, password, one-time token.
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

public interface IExternalFunction {
    void preload(Context context);

    void checkWander(Context context, LoginListeners.WanderListener listener);

    void callPassportServer(Context context, Map<String, Object> params, LoginListeners.PassportServerCallback callback);

    void validateTicket(Context context, LoginListeners.ValidateTicketListener listener);

    void logout(Context context);

    void verifyPassword(Context context, String uid, LoginListeners.PasswordVerifyListener listener);

    void requestOtt(Context context, LoginListeners.OttListener<String> ottListener);
}
