package j1;

import android.util.Log;

import com.didi.flp.utils.FlpLog;
import com.didi.flp.v3.jni.JniUtils;

import logging.LogUtil;

public class RouteIdUpdateTask implements Runnable {
    public final RouteIdUpdate owner;

    public RouteIdUpdateTask(RouteIdUpdate owner) {
        this.owner = owner;
    }

    public void run() {
        // Catches every Throwable, including Errors from native code, and logs and reports it so
        // none escapes onto the work thread.
        try {
            JniUtils.INSTANCE.updateRouteIds(this.owner.routeIds, this.owner.updateTime);
        } catch (Throwable tr) {
            FlpLog.log("[FLP] --> updateRouteIds throwable:" + Log.getStackTraceString(tr));
            LogUtil.log("eskf_work_thread", Log.getStackTraceString(tr));
        }
    }
}
