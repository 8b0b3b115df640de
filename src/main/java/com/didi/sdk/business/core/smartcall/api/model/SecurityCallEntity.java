package com.didi.sdk.business.core.smartcall.api.model;

import java.io.Serializable;

/** A security (smart) call pushed to the driver (gson model of message 990005). */
public class SecurityCallEntity implements Serializable {
    public String phoneId;
    public int phoneType;
    public String oid;
    public String title;
    public String content;
}
