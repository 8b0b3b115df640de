// Stand-in for the view-monitor SDK's tool entry: an id and a title.
package com.xiaojuchefu.prism.monitor.model;

public class MonitorItem {
    public String id;
    public String title;
}
