package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/**
 * Extra information sent along with a filtered broadcast order (LastFilter.send_info); the app sends it empty.
 */
public final class DriverBroadcastOrderExtraInfo extends Message {

    private DriverBroadcastOrderExtraInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DriverBroadcastOrderExtraInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<DriverBroadcastOrderExtraInfo> {
        @Override
        public DriverBroadcastOrderExtraInfo build() {
            return new DriverBroadcastOrderExtraInfo(this);
        }
    }
}
