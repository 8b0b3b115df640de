// Stand-in for the view-monitor SDK's exposure record of one view: its id, title and params.
package com.xiaojuchefu.prism.monitor.model;

import java.util.HashMap;
import java.util.Map;

public class MonitorInfo {
    public String id;
    public String title;
    public final Map<String, Object> params = new HashMap<>();
}
