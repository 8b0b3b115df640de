package rh0;

import com.xiaojuchefu.prism.monitor.model.MonitorItem;

/**
 * Supplies the tool entries to monitor.
 */
public interface ToolListProvider {
    MonitorItem[] getTools();
}
