/*
 * Keeps the log, network-mode and network-parameter listeners in static fields so that any code
 * can reach them. LoginBaseFacade.init fills all three, and each stays null until set.
 */
package com.didi.unifylogin.base.api;

import com.didi.unifylogin.base.log.LogListener;
import com.didi.unifylogin.base.net.LoginNetModeListener;
import com.didi.unifylogin.base.net.LoginNetParamListener;

public class BaseListenerContainer {
    /**
     * The fields are public and can be replaced directly or through the setters, and a later set
     * overwrites the earlier listener for all readers.
     */
    public static LogListener logListener;
    public static LoginNetModeListener netModeListener;
    public static LoginNetParamListener netParamListener;

    public static LoginNetModeListener getNetModeListener() {
        return netModeListener;
    }

    public static LogListener getLogListener() {
        return logListener;
    }

    public static void setNetModeListener(LoginNetModeListener loginNetModeListener) {
        netModeListener = loginNetModeListener;
    }

    public static LoginNetParamListener getNetParamListener() {
        return netParamListener;
    }

    public static void setNetParamListener(LoginNetParamListener loginNetParamListener) {
        netParamListener = loginNetParamListener;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }
}
