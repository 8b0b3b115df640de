package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.jsbridge.IJson;

/**
 * Parameters of a toggle; every getter answers the given default when the key is not set.
 * Its JSON view holds them under "params".
 */
public interface IExperiment extends IJson {
    <T> T getParam(String key, T defaultValue);

    <T> T getValue(String key, T defaultValue);

    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    double getDouble(String key, double defaultValue);
}
