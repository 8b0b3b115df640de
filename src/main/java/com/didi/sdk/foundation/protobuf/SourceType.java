package com.didi.sdk.foundation.protobuf;

/** Which driver source a session belongs to (the same codes as the route requests). */
public enum SourceType {
    SourceTypeDefault(0),
    SourceTypeHxz(1),
    SourceTypeHonghu(2),
    SourceTypeTripcloud(3),
    SourceTypeKeQi(4);

    private final int value;

    SourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type of a code; SourceTypeDefault for an unknown one. */
    public static SourceType fromValue(int value) {
        for (SourceType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return SourceTypeDefault;
    }
}
