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

    /** Same as getParam. */
    <T> T hundredsixtynineeurcnd(String key, T defaultValue);

    int hundredsixtyninesrujz(String key, int defaultValue);

    String hundredsixtyninevftshw(String key, String defaultValue);

    double hundredsixtyninecnmae(String key, double defaultValue);

    int hundredsixtyninegszafuonv(String key, int defaultValue);
}
