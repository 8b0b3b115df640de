package com.didi.sdk.foundation.net.core.initconfig;

import java.util.Map;

/**
 * Headers sent with every request and the common params added to requests that ask for them, and the rule
 * for which privacy-sensitive params and headers a URL may carry (null: none is added).
 */
public interface INetRequestConfig {
    Map<String, String> getHeaders();

    Map<String, Object> getCommonParams();

    INetPrivacyParamStrategy getPrivacyParamStrategy();
}
