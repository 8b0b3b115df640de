package location.switching;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import navcore.NaviLocation;
import navcore.RouteModel;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import navigator.NaviController;
import navigator.RouteManager;

/**
 * 定位方案切换状态
 */
public class LocationSwitchState {
    public static final String TAG = "LocationSwitchState";

    public static final int VEHICLE_STYLE_NORMAL = 0;
    public static final int VEHICLE_STYLE_VDR = 1;
    public static final int VEHICLE_STYLE_GPSWEAK = 2;
    public static final int VEHICLE_STYLE_NORMAL_BEIDOU = 3;
    public static final int VEHICLE_STYLE_TUNNEL_100 = 4;
    public static final int VEHICLE_STYLE_VDR_LOW_ACCURACY = 5;


    public final NaviController naviController;
    public RouteModel.RouteInfo routeInfo;
    public final RouteManager routeManager;
    public final SwitchState normalState;
    public final SwitchState vdrState;
    public final SwitchState gpsWeakState;
    public final SwitchState beidouState;
    public final SwitchState tunnel100State;
    public final SwitchState vdrLowAccuracyState;
    public int currentState = -1;
    public long stateEnterTime = 0;
    public NaviLocation lastLocation;
    public long lastLocationTime;
    public boolean inTunnel = false;
    public boolean inTunnel100 = false;
    public boolean gpsWeak = false;

    // vdr - 计数值
    public int vdrCount;
    // 阈值
    public int vdrThreshold;
    public int vdrLowCount;
    // vdr低精度阈值
    public int accuracyThreshold = 50;
    // 配置：是否启用低精度vdr切换
    public boolean lowAccuracyVdrEnabled = false;


    public int switchDelaySeconds;

    /**
     * Bound to the main looper, so switchRunnable and decideState run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean switchScheduled = false;


    public Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            log("runnable");
            decideState();
        }
    };

    public LocationSwitchState(RouteManager manager, NaviController naviController, RouteModel.RouteInfo routeInfo) {
        this.routeManager = manager;
        this.naviController = naviController;
        this.routeInfo = routeInfo;
        // Config is loaded before the states are built, so the thresholds are set by the time any
        // state exists.
        loadConfig();
        this.normalState = new NormalState(this);
        this.beidouState = new BeidouState(this);
        this.gpsWeakState = new GpsWeakState(this);
        this.vdrState = new VdrState(this);
        this.tunnel100State = new Tunnel100State(this);
        this.vdrLowAccuracyState = new VdrLowAccuracyState(this);
    }

    public void setRouteInfo(RouteModel.RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    public void setInTunnel100(boolean isTunnel100) {
        log("setInTunnel100:" + isTunnel100 + " current:" + inTunnel100 + " canSwitch:" + canSwitch() + " " + "VDRCount:" + vdrCount);
        // Only transitions act. Entering a 100 m tunnel skips the delay and decides at once;
        // leaving one waits for the next update or flag change.
        if (inTunnel100 == isTunnel100) {
            return;
        }

        this.inTunnel100 = isTunnel100;
        if ((isTunnel100)) {
            cancelScheduledSwitch();
            decideState();
        }
    }

    public RouteManager getRouteManager() {
        return routeManager;
    }

    public final boolean isLowAccuracyVdr(NaviLocation location) {
        // Accuracy at or above accuracyThreshold counts as low; the default is 50.
        return isVdrSource(location.getProvider()) && (location.getAccuracy() >= accuracyThreshold);
    }

    public final void scheduleSwitch(long delayMS) {
        switchScheduled = true;
        handler.postDelayed(switchRunnable, delayMS);
    }

    public final void log(String paramString) {
        HWLog.log(TAG, paramString);
    }

    public void onLocationUpdate(@NonNull NaviLocation location) {
        lastLocationTime = HWSystem.currentTime();
        this.lastLocation = location;
        log(location.toString());
        // Only one counter moves, chosen by config; the other keeps its value until exit.
        if (lowAccuracyVdrEnabled) {
            if (isLowAccuracyVdr(location)) {
                ++vdrLowCount;
            } else {
                vdrLowCount = 0;
            }
        } else {
            if (isVdrSource(location.source)) {
                ++vdrCount;
            } else resetVdrCount();
        }
        log("updateLocation:" + canSwitch() + " isGPSWeak:" + gpsWeak + " mIsTunnel:" + inTunnel
                + " mIsTunnel100:" + inTunnel100 + " VDRCount:" + vdrCount + ", isBedou:" + location.isBeiDou + ", vdrLowCount:" + vdrLowCount);
        // 可以切换时立即切换，否则延迟到可以切换时再判断
        if (canSwitch()) {
            cancelScheduledSwitch();
            decideState();
        } else if (!switchScheduled) {
            scheduleSwitch(remainingDelayMillis());
        }
    }

    /**
     * Acts only on a real change, so repeated decisions don't re-enter a state or restart the
     * delay. clearLastVoice runs before currentState is updated, so it sees the state being left.
     */
    public final void enterState(int newState, @NonNull SwitchState state) {
        if (newState != currentState) {
            log("enterSwitch--state:" + newState);
            clearLastVoice();
            state.enter();
            currentState = newState;
            stateEnterTime = HWSystem.currentTime();
        }
    }

    public NaviController getNaviController() {
        return this.naviController;
    }

    public RouteModel.RouteInfo getRouteInfo() {
        return this.routeInfo;
    }

    public void setInTunnel(boolean isTunnel) {
        log("setInTunnel:" + isTunnel + " current:" + inTunnel + " canSwitch:" + canSwitch() + " " + "VDRCount:" + vdrCount);
        if (inTunnel == isTunnel) {
            return;
        }

        this.inTunnel = isTunnel;

        // 100米级隧道判断优于3G级隧道判断
        if (inTunnel100) return;

        if ((isTunnel)) {
            cancelScheduledSwitch();
            decideState();
        }
    }

    public final boolean isVdrSource(String gpsProvider) {
        return gpsProvider.equals(DIDILocation.SOURCE_FLP_VDR) || gpsProvider.equals(DIDILocation.SOURCE_FLP_INERTIAL);
    }

    /**
     * 低精度vdr计数是否达到阈值
     */
    public final boolean isVdrLowAccuracyReached() {
        // Uses the same vdrThreshold as vdrCount.
        return vdrLowCount >= vdrThreshold;
    }

    public final void loadConfig() {
        vdrThreshold = com.didi.hawiinav.common.utils.ApolloConfig.getVdrSwitchCount(5);
        switchDelaySeconds = com.didi.hawiinav.common.utils.ApolloConfig.getSwitchDelaySeconds(3);
        lowAccuracyVdrEnabled = com.didi.hawiinav.common.utils.ApolloConfig.isLowAccuracyVdrEnabled();
        accuracyThreshold = com.didi.hawiinav.common.utils.ApolloConfig.getVdrAccuracyThreshold();
        log("apollo--:" + vdrThreshold + " " + switchDelaySeconds + " " + lowAccuracyVdrEnabled + " " + accuracyThreshold);
    }

    public final void clearLastVoice() {
        // Leaving any VDR-style state (VDR, 100 m tunnel, low-accuracy VDR) sets navi mode 1.
        if (VEHICLE_STYLE_VDR == currentState || VEHICLE_STYLE_TUNNEL_100 == currentState || VEHICLE_STYLE_VDR_LOW_ACCURACY == currentState) {
            log("clearLastVoice" + " vdr");
            getNaviController().setNaviMode(1);
        }
    }

    public final void cancelScheduledSwitch() {
        switchScheduled = false;
        handler.removeCallbacks(switchRunnable);
    }

    public final long remainingDelayMillis() {
        // Example: 3 s delay, state entered 1200 ms ago, gives 1800 ms. Negative results clamp to
        // 0, so the runnable is posted at once.
        long remain = (long) (switchDelaySeconds * 1000) - (HWSystem.currentTime() - stateEnterTime);
        return remain <= 0 ? 0 : remain;
    }

    public int getState() {
        return currentState;
    }

    public final boolean isVdrCountReached() {
        return vdrCount >= vdrThreshold;
    }

    public void setGpsWeak(boolean isGPSWeak) {
        log("setGpsWeak:" + isGPSWeak + " isCanSwitch:" + canSwitch());
        this.gpsWeak = isGPSWeak;
        // 可以切换时立即切换，否则延迟到可以切换时再判断
        if (canSwitch()) {
            cancelScheduledSwitch();
            decideState();
        } else if (!switchScheduled) {
            scheduleSwitch(remainingDelayMillis());
        }
    }

    public navstatus.NaviFlag getNaviFlag() {
        return naviController.getNaviFlag();
    }

    public final boolean canSwitch() {
        // A stateEnterTime of 0 or less means no state has been entered yet, so the first decision
        // is immediate. Integer division truncates: with a 3 s delay, 2999 ms elapsed gives 2 and
        // is still blocked.
        return stateEnterTime <= 0 || (HWSystem.currentTime() - stateEnterTime) / 1000 >= switchDelaySeconds;
    }

    public void exit() {
        log("exit");
        cancelScheduledSwitch();
        // -1 matches no state, so the next decideState always enters one. stateEnterTime keeps its
        // value, so the delay still counts from the last entry.
        currentState = -1;
        gpsWeak = false;
        // 重置vdr 计数值
        vdrCount = 0;
        vdrLowCount = 0;
    }

    /**
     * Only vdrCount is cleared; vdrLowCount is reset separately.
     */
    public final void resetVdrCount() {
        vdrCount = 0;
    }

    /**
     * Order sets priority: weak GPS first, then the 100 m tunnel, then the VDR rules, then BeiDou,
     * and normal last. With low-accuracy VDR enabled, only vdrLowCount is checked and inTunnel is
     * not; otherwise inTunnel or vdrCount decides.
     */
    public final void decideState() {
        if (gpsWeak) {
            enterState(VEHICLE_STYLE_GPSWEAK, gpsWeakState);
            return;
        } else if (inTunnel100) {
            enterState(VEHICLE_STYLE_TUNNEL_100, tunnel100State);
            return;
        } else if (lowAccuracyVdrEnabled) {
            if (isVdrLowAccuracyReached()) {
                enterState(VEHICLE_STYLE_VDR_LOW_ACCURACY, vdrLowAccuracyState);
                return;
            }
        } else {
            if (inTunnel || isVdrCountReached()) {
                enterState(VEHICLE_STYLE_VDR, vdrState);
                return;
            }

        }
        if (lastLocation != null && lastLocation.isBeiDou) {
            enterState(VEHICLE_STYLE_NORMAL_BEIDOU, beidouState);
            return;
        }
        enterState(VEHICLE_STYLE_NORMAL, normalState);
    }
}
