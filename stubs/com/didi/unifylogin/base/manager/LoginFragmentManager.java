// Stand-in for the sign-in SDK's page switcher: tells the screen which page (state) to show next.
package com.didi.unifylogin.base.manager;

import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginState;

public final class LoginFragmentManager {
    private LoginFragmentManager() {
    }

    public static void switchState(LoginState from, LoginState to, ILoginBaseFragment fragment) {
        LoginLog.log("switchState " + from + " -> " + to);
        fragment.showPage(to);
    }
}
