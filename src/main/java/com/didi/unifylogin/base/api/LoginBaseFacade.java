/*
 * Provides one shared facade that copies the caller's listeners and global flag into
 * BaseListenerContainer and LoginUrlProvider, and forwards log messages to TraceLogBiz.
 */
package com.didi.unifylogin.base.api;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.log.TraceLogBiz;
import com.didi.unifylogin.base.net.LoginUrlProvider;

public class LoginBaseFacade {

    /**
     * The holder class is initialized on first access, so INSTANCE is created lazily and only once
     * under the JVM's class initialization rules.
     */
    public static class ApiFacadeHolder {
        public static final LoginBaseFacade INSTANCE = new LoginBaseFacade();

        private ApiFacadeHolder() {
        }

        public static LoginBaseFacade getInstance() {
            return INSTANCE;
        }
    }

    public static LoginBaseFacade getInstance() {
        return ApiFacadeHolder.getInstance();
    }

    public void init(@NonNull LoginBaseParam loginBaseParam) {
        BaseListenerContainer.setNetParamListener(loginBaseParam.netParamListener);
        BaseListenerContainer.setLogListener(loginBaseParam.logListener);
        BaseListenerContainer.setNetModeListener(loginBaseParam.netModeListener);
        // Each listener is copied as given, so a null in the parameter clears an earlier one.
        LoginUrlProvider.setGlobal(loginBaseParam.isGlobal);
    }

    public void log(String message) {
        TraceLogBiz.getInstance().log(message);
    }

    private LoginBaseFacade() {
    }
}
