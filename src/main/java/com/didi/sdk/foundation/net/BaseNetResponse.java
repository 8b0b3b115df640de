package com.didi.sdk.foundation.net;

import java.io.Serializable;

/**
 * Common part of every server answer: errno 0 means success, errmsg says why not.
 */
public class BaseNetResponse implements Serializable {
    public int errno;
    public String errmsg;

    @Override
    public String toString() {
        return "BaseNetResponse{errno=" + errno + ", errmsg='" + errmsg + "'}";
    }
}
