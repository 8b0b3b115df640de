package com.didi.flp.v3.jni;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.flp.utils.FlpLogUtils;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.EmptyExperiment;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@Keep
public class NativeUtils {

    public static double lat = 0;
    public static double lng = 0;

    @Keep
    public static ApolloToggleNative apolloNative(String feature) {
        return new ApolloToggleNative(feature);
    }

    @Keep
    public static void forceLogNative(String msg) {
        // local log always print
        LogHelper.INSTANCE.forceLog(msg);
        // Only these tagged messages are also sent to the data log; every message still goes to
        // the local log above.
        if (msg.contains("[GNSS_SPP_POS]") || msg.contains("[GNSS_SPP_VEL]")
                || msg.contains("[IMU_FILTERED]") || msg.contains("[MMLOC]")
                || msg.contains("[VDR_LOC]")) {
            FlpLogUtils.logData(msg);
        }

        if (msg.contains("gnssResult_")) {
        }
    }

    @Keep
    public static void logNative(String msg) {
        LogHelper.INSTANCE.log(msg);
    }

    @Keep
    public static void omegaNative(final String eventId, final Map<String, String> attrs) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Event event = new Event(eventId);
        if (null != attrs && attrs.size() > 0) {
            // The raw cast lets a String map fill the attribute map of Event.
            event.putAllAttrs((Map) attrs);
        }
        Omega.trackEvent(event);
    }

    /**
     * Only one listener is held; setting a new one replaces the old, and null stops delivery.
     */
    @Keep
    private static FuseLocListener4Native mFuseLocListener4Native;

    @Keep
    public static void setFuseLocNativeListener(FuseLocListener4Native locListener) {
        mFuseLocListener4Native = locListener;
    }

    @Keep
    public static void notifyFuseLocFromNative(DLocation fuseLoc) {
        // Logs before the listener check, so locations are recorded even with no listener set.
        LogHelper.INSTANCE.forceLog("notifyFuseLocFromNative fuseLoc:"+fuseLoc.toString());
        if (mFuseLocListener4Native != null) {
            // Both timestamps are stamped on the Java side at delivery, overwriting any values
            // from native.
            fuseLoc.setElapsedRealtimeMs(SystemClock.elapsedRealtime());
            fuseLoc.setLocalTime(System.currentTimeMillis());
            mFuseLocListener4Native.onFuseLocChanged(fuseLoc);
        }
    }

    @Keep
    public interface FuseLocListener4Native {
        @Keep
        void onFuseLocChanged(DLocation location);
    }

    @Keep
    public static class ApolloToggleNative {
        @Keep
        public boolean allow;

        @Keep
        public Map<String, String> params = new HashMap<>();

        public ApolloToggleNative(String feature) {
            new StringBuilder().append("feature:").append(feature);

            IToggle toggle = Apollo.getToggle(feature);
            IExperiment experiment = toggle.getExperiment();
            allow = toggle.allow();

            // An empty experiment has no params, so params stays empty and only allow is
            // meaningful.
            if (experiment instanceof EmptyExperiment) {
                new StringBuilder().append("EmptyExperiment:").append(feature);
                return;
            }

            boolean getParamMapEx = true, getAllParamEx = true;
            StringBuilder sb = new StringBuilder();

            try {
                // getField finds only public fields, so a non-public mParamMap throws and falls
                // through to the getAllParam path.
                Field field = experiment.getClass().getField("mParamMap");
                field.setAccessible(true);
                Object value = field.get(experiment);
                if (value instanceof Map) {
                    Map map = (Map) value;
                    if (null != map) {
                        // Values are stored with String.valueOf, so native always receives
                        // strings, and a null value becomes "null".
                        for (Object entry : map.entrySet()) {
                            ((Map) params).put(((Map.Entry) entry).getKey(),
                                    String.valueOf(((Map.Entry) entry).getValue()));
                        }
                    }
                }
                else {
                    sb.append("Experiment.mParamMap not instanceof Map; ");
                    getParamMapEx = false;
                }
            }
            catch (Exception e) {
                sb.append(e.getMessage() + ";");
                getParamMapEx = false;
            }

            // The method lookup runs only when reading the field failed, so params is filled from
            // one source at most.
            if (!getParamMapEx) {
                try {
                    Method method = experiment.getClass().getMethod("getAllParam");
                    method.setAccessible(true);
                    Object value = method.invoke(experiment);
                    if (value instanceof Map) {
                        Map map = (Map) value;
                        if (null != map) {
                            for (Object entry : map.entrySet()) {
                                ((Map) params).put(((Map.Entry) entry).getKey(),
                                        String.valueOf(((Map.Entry) entry).getValue()));
                            }
                        }
                    }
                    else {
                        sb.append("Experiment.getAllParam() return object not instanceof Map; ");
                        getAllParamEx = false;
                    }
                }
                catch (Exception e) {
                    sb.append(e.getMessage() + ";");
                    getAllParamEx = false;
                }
            }

            // An event is reported only when both ways of reading params failed; then params may
            // be empty while allow can still be true.
            if (!getParamMapEx && !getAllParamEx) {
                Map<String, Object> eparams = new HashMap<>();
                eparams.put("reason", sb.toString());
                Omega.trackEvent("tech_locsdk_get_apollo_exception", eparams);

                FlpLogUtils.log("[ERROR] : get apollo exception : "
                        + sb.toString());
            }
        }
    }
}
