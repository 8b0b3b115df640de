package rh0;

import android.view.View;

import com.xiaojuchefu.prism.monitor.model.MonitorInfo;

/**
 * Maps a child view to its monitoring information.
 */
public interface MonitorInfoProvider {
    MonitorInfo getMonitorInfo(View subView);
}
