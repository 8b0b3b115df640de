package com.didi.sdk.foundation.net.core.initconfig;

import java.util.Map;

/**
 * Headers sent with every request and the common params added to requests that ask for them.
 */
public interface INetRequestConfig {
    Map<String, String> getHeaders();

    Map<String, Object> getCommonParams();
}
