// Stand-in for the route API's diff-coded geometry (wire 1.x message): a base point in 1e-5 degrees and per-point
// deltas in hundredths of that unit.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DiffGeoPoints extends Message {
    @ProtoField(tag = 1)
    public final DoublePoint base;
    @ProtoField(tag = 2, type = Message.Datatype.SINT32, label = Message.Label.PACKED)
    public final List<Integer> dlats;
    @ProtoField(tag = 3, type = Message.Datatype.SINT32, label = Message.Label.PACKED)
    public final List<Integer> dlngs;

    public DiffGeoPoints(DoublePoint base, List<Integer> dlats, List<Integer> dlngs) {
        this.base = base;
        this.dlats = immutableCopyOf(dlats);
        this.dlngs = immutableCopyOf(dlngs);
    }

    private DiffGeoPoints(Builder builder) {
        this(builder.base, builder.dlats, builder.dlngs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DiffGeoPoints)) {
            return false;
        }
        DiffGeoPoints o = (DiffGeoPoints) other;
        return equals(base, o.base) && equals(dlats, o.dlats) && equals(dlngs, o.dlngs);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(base, dlats, dlngs);
    }

    public static final class Builder extends Message.Builder<DiffGeoPoints> {
        public DoublePoint base;
        public List<Integer> dlats = Collections.emptyList();
        public List<Integer> dlngs = Collections.emptyList();

        public Builder() {
        }

        public Builder(DiffGeoPoints message) {
            super(message);
            if (message != null) {
                base = message.base;
                dlats = copyOf(message.dlats);
                dlngs = copyOf(message.dlngs);
            }
        }

        public Builder base(DoublePoint base) { this.base = base; return this; }
        public Builder dlats(List<Integer> dlats) { this.dlats = checkForNulls(dlats); return this; }
        public Builder dlngs(List<Integer> dlngs) { this.dlngs = checkForNulls(dlngs); return this; }

        @Override
        public DiffGeoPoints build() {
            return new DiffGeoPoints(this);
        }
    }
}
