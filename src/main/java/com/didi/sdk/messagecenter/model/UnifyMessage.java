package com.didi.sdk.messagecenter.model;

import com.didi.sdk.messagecenter.model.pb.UnifyReq;

import java.io.Serializable;

/**
 * A unified long-link message: the UnifyReq envelope fields and its JSON body decoded into T.
 */
public class UnifyMessage<T extends Serializable> extends PushMessage {
    public String body;
    public Integer id;
    public Integer businessId;
    public Integer level;
    public Integer media;
    public Long expireTime;
    public Long msgId;
    public Integer msgType;
    public T msg;

    /** The undecoded envelope. */
    public static class RAW extends BaseMessage<UnifyReq> {
    }
}
