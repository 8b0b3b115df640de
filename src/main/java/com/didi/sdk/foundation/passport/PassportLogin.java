package com.didi.sdk.foundation.passport;

import android.app.Activity;
import android.app.Application;

import com.didi.onekeylogin.OneKeyAliLoginHelper;
import com.didi.sdk.business.api.ActivityNavigator;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.DriverSession;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.unifylogin.api.ILoginStoreApi;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;

import spi.ServiceLoader;
import w80.BrandConfig;

/**
 * The passport module's start: sets the sign-in service up for this app (its app id and the one-key login with the
 * brand's key) and joins it to the driver session. A sign-in makes the driver's session from the sign-in store and
 * opens the home screen; a sign-out there ends the session.
 */
public final class PassportLogin {

    static final LoginListeners.LoginListener LOGIN = new LoginListeners.LoginListener() {
        @Override
        public void onSuccess(Activity activity, String token) {
            ILoginStoreApi store = OneLoginFacade.getStoreApi();
            DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo(store.getPhone(), token,
                    store.getUid(), String.valueOf(LoginStore.getInstance().getBizId())));
            ActivityNavigator navigator = ServiceLoader.load(ActivityNavigator.class).get();
            if (navigator != null) {
                activity.startActivity(navigator.getMainActivityIntent(activity));
            }
        }
    };

    static final LoginListeners.LoginOutListener LOGOUT = () -> DriverSession.getInstance().logout();

    private PassportLogin() {
    }

    public static void init(Application app) {
        OneLoginFacade.getConfigApi().setAppId(AppInfo.getInstance().getAppId());
        ThirdPartyLoginManager.setOneKeyLogin(new OneKeyAliLoginHelper(app, BrandConfig.getAkeyLoginSecret()));
        // once per listener, however often the process starts the module
        OneLoginFacade.getFunctionApi().removeLoginListener(LOGIN);
        OneLoginFacade.getFunctionApi().addLoginListener(LOGIN);
        OneLoginFacade.getFunctionApi().removeLoginOutListener(LOGOUT);
        OneLoginFacade.getFunctionApi().addLoginOutListener(LOGOUT);
    }
}
