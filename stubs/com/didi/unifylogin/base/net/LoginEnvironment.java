// Stand-in for the sign-in base SDK's server environments.
package com.didi.unifylogin.base.net;

public enum LoginEnvironment {
    DEBUG,
    PRE_RELEASE,
    RELEASE
}
