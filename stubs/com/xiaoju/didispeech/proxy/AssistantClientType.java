// Stand-in for the speech SDK's client kinds: the name a host asks for and the client class (in AssistantClient's package) that serves it.
package com.xiaoju.didispeech.proxy;

public enum AssistantClientType {
    MAP("mapClient", "MapAssistantClient");

    public final String mName;
    public final String mClassName;

    AssistantClientType(String name, String className) {
        mName = name;
        mClassName = className;
    }

    public static AssistantClientType of(String name) {
        for (AssistantClientType type : values()) {
            if (type.mName.equals(name)) {
                return type;
            }
        }
        throw new IllegalArgumentException("unknown client " + name);
    }
}
