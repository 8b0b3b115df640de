package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * Wire message with five optional fields, tags 1 to 5; any field may be null when absent, and
 * routeIds holds the repeated tag 4 values.
 */
public final class NavDataInfo extends Message {

    /**
     * Defaults for unset fields; the constructor does not substitute them, so readers must fall
     * back to these themselves.
     */
    public static final Long DEFAULT_MTIMESTAMP = Long.valueOf(0L);
    public static final ByteString DEFAULT_RGDATASTR = ByteString.EMPTY;
    public static final Long DEFAULT_RGDATALENGTH = Long.valueOf(0L);
    public static final List<Long> DEFAULT_ROUTEIDS = Collections.emptyList();
    public static final Long DEFAULT_CURRENTROUTEID = Long.valueOf(0L);

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString rgDataStr;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long rgDataLength;

    /**
     * Repeated INT64 field; each element is encoded under tag 4, and the order of the list is
     * kept.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public final List<Long> routeIds;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long currentRouteId;

    private NavDataInfo(NavDataInfo.Builder builder) {
        this(builder.mTimeStamp, builder.rgDataStr, builder.rgDataLength, builder.routeIds, builder.currentRouteId);
        // Keeps the builder so unknown fields it carried are preserved on the built message.
        setBuilder(builder);
    }

    public NavDataInfo(Long mTimeStamp, ByteString rgDataStr, Long rgDataLength, List<Long> routeIds, Long currentRouteId) {
        this.mTimeStamp = mTimeStamp;
        this.rgDataStr = rgDataStr;
        this.rgDataLength = rgDataLength;
        // The list is copied into an immutable form, so changes to the caller's list after
        // construction are not seen here.
        this.routeIds = Message.immutableCopyOf(routeIds);
        this.currentRouteId = currentRouteId;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof NavDataInfo)) {
            return false;
        } else {
            NavDataInfo info = (NavDataInfo)other;
            // Compares all five fields in tag order; two messages are equal only when every field
            // matches, with null equal to null.
            return !this.equals(this.mTimeStamp, info.mTimeStamp)?false:(!this.equals(this.rgDataStr, info.rgDataStr)?false:(!this.equals(this.rgDataLength, info.rgDataLength)?false:(!this.equals(this.routeIds, info.routeIds)?false:this.equals(this.currentRouteId, info.currentRouteId))));
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited field; a computed value of 0 is indistinguishable
        // from "not computed" and is recomputed on each call.
        int result = this.hashCode;
        if(result == 0) {
            int result1 = this.mTimeStamp != null?this.mTimeStamp.hashCode():0;
            result1 = result1 * 37 + (this.rgDataStr != null?this.rgDataStr.hashCode():0);
            result1 = result1 * 37 + (this.rgDataLength != null?this.rgDataLength.hashCode():0);
            // A null list contributes 1 rather than 0, so a null list and an empty list hash
            // differently.
            result1 = result1 * 37 + (this.routeIds != null?this.routeIds.hashCode():1);
            result1 = result1 * 37 + (this.currentRouteId != null?this.currentRouteId.hashCode():0);
            this.hashCode = result1;
            result = result1;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<NavDataInfo> {

        public Long mTimeStamp;
        public ByteString rgDataStr;
        public Long rgDataLength;
        public List<Long> routeIds;
        public Long currentRouteId;

        public Builder() {
        }

        public Builder(NavDataInfo message) {
            super(message);
            if(message != null) {
                this.mTimeStamp = message.mTimeStamp;
                this.rgDataStr = message.rgDataStr;
                this.rgDataLength = message.rgDataLength;
                // Copies the list so edits made through the builder do not reach the source
                // message.
                this.routeIds = Message.copyOf(message.routeIds);
                this.currentRouteId = message.currentRouteId;
            }

        }

        public NavDataInfo.Builder mTimeStamp(Long mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
            return this;
        }

        public NavDataInfo.Builder rgDataStr(ByteString rgDataStr) {
            this.rgDataStr = rgDataStr;
            return this;
        }

        public NavDataInfo.Builder rgDataLength(Long rgDataLength) {
            this.rgDataLength = rgDataLength;
            return this;
        }

        public NavDataInfo.Builder routeIds(List<Long> routeIds) {
            // Rejects a list containing null elements before it is stored.
            this.routeIds = Message.Builder.<Long>checkForNulls(routeIds);
            return this;
        }

        public NavDataInfo.Builder currentRouteId(Long currentRouteId) {
            this.currentRouteId = currentRouteId;
            return this;
        }

        public NavDataInfo build() {
            return new NavDataInfo(this);
        }
    }
}
