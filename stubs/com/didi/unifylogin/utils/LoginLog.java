// Stand-in for the sign-in SDK's log: each line goes to the base SDK's trace log.
package com.didi.unifylogin.utils;

import com.didi.unifylogin.base.api.LoginBaseFacade;

public final class LoginLog {
    private LoginLog() {
    }

    public static void log(String msg) {
        LoginBaseFacade.getInstance().log(msg);
    }
}
