package com.didi.sdk.business.core.broadorder.model;

import java.io.Serializable;

/**
 * The touch that asked for an order: the order, where on the screen the finger went down and when; sent
 * with the request so that the server can tell a person's tap from a scripted one.
 */
public class BroadOrderCheatModel implements Serializable {
    public String orderId;
    public float rawX;
    public float rawY;
    public long downTime;
}
