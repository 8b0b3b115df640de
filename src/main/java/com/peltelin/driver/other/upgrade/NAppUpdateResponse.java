package com.peltelin.driver.other.upgrade;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * Answer of dAppUpdate/index: whether a newer app is published for the driver's city and, when it
 * is, its version, prompt texts and package.
 */
public class NAppUpdateResponse extends BaseNetResponse {
    /** 1 when an update is due. */
    public int need_update;
    /** 1 when the update may not be skipped. */
    public int is_force;
    public String version;
    public String title;
    public String msg;
    public String url;
    public String md5;
}
