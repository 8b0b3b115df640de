// Stand-in for the sign-in base SDK's server addresses: every environment uses the passport URLs of the app's HostConfig.
package com.didi.unifylogin.base.net;

import com.didi.sdk.business.api.HostConfig;

public class LoginNetConstants {
    public static final String RELEASE_BASE_URL = HostConfig.getInstance().getPassportLoginUrl();
    public static final String PRE_RELEASE_BASE_URL = RELEASE_BASE_URL;
    public static final String DEBUG_BASE_URL = RELEASE_BASE_URL;
    public static final String RELEASE_FOUR_ELEMENTS_URL = HostConfig.getInstance().getPassportUrl();
    public static final String DEBUG_FOUR_ELEMENTS_URL = RELEASE_FOUR_ELEMENTS_URL;
}
