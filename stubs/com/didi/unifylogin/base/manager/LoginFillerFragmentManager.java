// Stand-in for the sign-in SDK's filler page order: the pages (states) the server's actions ask for, in order.
package com.didi.unifylogin.base.manager;

import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginState;

import java.util.ArrayList;
import java.util.List;

public final class LoginFillerFragmentManager {
    private static final List<LoginState> STATES = new ArrayList<>();

    private LoginFillerFragmentManager() {
    }

    /** Actions are state names ("STATE_SET_PWD"); one this SDK has no page for is skipped. */
    public static synchronized void setActions(List<String> actions) {
        STATES.clear();
        if (actions == null) {
            return;
        }
        for (String action : actions) {
            try {
                STATES.add(LoginState.valueOf(action));
            } catch (IllegalArgumentException | NullPointerException e) {
                LoginLog.log("no filler page for action " + action);
            }
        }
    }

    /** The page after current (the first one for null); null when none is left. */
    public static synchronized LoginState getNextFillerState(LoginState current) {
        int next = current == null ? 0 : STATES.indexOf(current) + 1;
        if (current != null && next == 0) {
            return null;
        }
        return next < STATES.size() ? STATES.get(next) : null;
    }
}
