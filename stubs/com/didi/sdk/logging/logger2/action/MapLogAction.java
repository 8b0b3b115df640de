// Stand-in for the logging SDK's write action of a key/value map.
package com.didi.sdk.logging.logger2.action;

import java.util.Map;

public class MapLogAction extends LoggerAction {
    public Map<?, ?> map;

    @Override
    public String format() {
        StringBuilder sb = new StringBuilder(header());
        if (map != null) {
            for (Map.Entry<?, ?> e : map.entrySet()) {
                sb.append("||").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }
}
