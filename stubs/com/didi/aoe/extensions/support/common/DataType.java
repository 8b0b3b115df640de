// Stand-in for the AOE on-device inference SDK's tensor element types and their sizes in bytes.
package com.didi.aoe.extensions.support.common;

public enum DataType {
    FLOAT32(4),
    UINT8(1);

    private final int byteSize;

    DataType(int byteSize) {
        this.byteSize = byteSize;
    }

    /** Bytes one element takes. */
    public int byteSize() {
        return byteSize;
    }
}
