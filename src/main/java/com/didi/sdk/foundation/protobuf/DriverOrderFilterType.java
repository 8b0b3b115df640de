package com.didi.sdk.foundation.protobuf;

/**
 * Why an order broadcast was filtered on the device; the value is what is reported to the server.
 */
public enum DriverOrderFilterType {
    DriverOrderFilterType_NewOrder(1),
    DriverOrderFilterType_AssignOtherStrived(2);

    public final int value;

    DriverOrderFilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
