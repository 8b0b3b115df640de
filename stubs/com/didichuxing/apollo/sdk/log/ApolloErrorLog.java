// Stand-in for the remote-toggle SDK's error record: one key and its value.
package com.didichuxing.apollo.sdk.log;

public class ApolloErrorLog {
    public final String key;
    public final String value;

    public ApolloErrorLog(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String key() {
        return key;
    }

    public String value() {
        return value;
    }
}
