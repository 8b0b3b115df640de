package com.didi.security.wireless;

/** One report queued for the security worker: type, business source, event name and its data. */
public class SecurityMessage {
    public int msgType;
    public int bizSource;
    public String eventType;
    public String eventData;

    public SecurityMessage(int msgType, int bizSource, String eventType, String eventData) {
        this.msgType = msgType;
        this.bizSource = bizSource;
        this.eventType = eventType;
        this.eventData = eventData;
    }
}
