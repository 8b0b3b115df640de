// Stand-in for the sign-in base SDK's init parameters: the host's net-param, log and environment callbacks.
package com.didi.unifylogin.base.api;

import com.didi.unifylogin.base.log.LogListener;
import com.didi.unifylogin.base.net.LoginNetModeListener;
import com.didi.unifylogin.base.net.LoginNetParamListener;

public class LoginBaseParam {
    public LoginNetParamListener netParamListener;
    public LogListener logListener;
    public LoginNetModeListener netModeListener;
    public boolean isGlobal;
}
