// Stand-in for the sign-in base SDK's environment callback contract.
package com.didi.unifylogin.base.net;

public interface LoginNetModeListener {
    LoginEnvironment getEnvironment();
}
