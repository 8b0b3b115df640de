package com.didi.sdk.messagecenter.model.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of a unified push: topic id, business, level, media, expiry, message id and type, JSON body.
 */
public final class UnifyReq extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer id;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer business_id;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer level;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer media;
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long expire_time;
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long msg_id;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer msg_type;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String msg_body;

    public UnifyReq(Integer id, Integer business_id, Integer level, Integer media, Long expire_time, Long msg_id,
                    Integer msg_type, String msg_body) {
        this.id = id;
        this.business_id = business_id;
        this.level = level;
        this.media = media;
        this.expire_time = expire_time;
        this.msg_id = msg_id;
        this.msg_type = msg_type;
        this.msg_body = msg_body;
    }

    private UnifyReq(Builder b) {
        this(b.id, b.business_id, b.level, b.media, b.expire_time, b.msg_id, b.msg_type, b.msg_body);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UnifyReq)) {
            return false;
        }
        UnifyReq o = (UnifyReq) other;
        return equals(id, o.id) && equals(business_id, o.business_id) && equals(level, o.level)
                && equals(media, o.media) && equals(expire_time, o.expire_time) && equals(msg_id, o.msg_id)
                && equals(msg_type, o.msg_type) && equals(msg_body, o.msg_body);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            Object[] fields = {id, business_id, level, media, expire_time, msg_id, msg_type, msg_body};
            for (Object f : fields) {
                result = result * 37 + (f != null ? f.hashCode() : 0);
            }
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UnifyReq> {
        public Integer id;
        public Integer business_id;
        public Integer level;
        public Integer media;
        public Long expire_time;
        public Long msg_id;
        public Integer msg_type;
        public String msg_body;

        public Builder() {
        }

        public Builder(UnifyReq m) {
            super(m);
            if (m != null) {
                id = m.id;
                business_id = m.business_id;
                level = m.level;
                media = m.media;
                expire_time = m.expire_time;
                msg_id = m.msg_id;
                msg_type = m.msg_type;
                msg_body = m.msg_body;
            }
        }

        public Builder id(Integer id) { this.id = id; return this; }
        public Builder business_id(Integer business_id) { this.business_id = business_id; return this; }
        public Builder level(Integer level) { this.level = level; return this; }
        public Builder media(Integer media) { this.media = media; return this; }
        public Builder expire_time(Long expire_time) { this.expire_time = expire_time; return this; }
        public Builder msg_id(Long msg_id) { this.msg_id = msg_id; return this; }
        public Builder msg_type(Integer msg_type) { this.msg_type = msg_type; return this; }
        public Builder msg_body(String msg_body) { this.msg_body = msg_body; return this; }

        @Override
        public UnifyReq build() {
            return new UnifyReq(this);
        }
    }
}
