// Stand-in for the remote-toggle SDK's log record: named fields of one toggle read.
package com.didichuxing.apollo.sdk.log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ApolloLog {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public ApolloLog put(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        return fields.entrySet();
    }
}
