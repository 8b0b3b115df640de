// Stand-in for the push SDK's channel kinds (own long link, Tencent, external vendor pushes).
package com.didi.sdk.push.manager;

public enum DPushType {
    TENCENT_PUSH("tencent_push"),
    EXTERNAL_PUSH("external_push");

    private final String name;

    DPushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
