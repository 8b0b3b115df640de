package b50;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.AbstractChecker;
import com.didichuxing.tracklib.checker.CheckerCallback;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.model.Location;

import java.util.List;

import d50.TimeWindowQueue;
import q50.TrackLog;

public class LocAccelerationChecker extends AbstractChecker<Location> {
    public static final String TAG = "LocAccelerationChecker";

    public CheckerConfig config = new CheckerConfig();
    public Location lastLocation;

    /**
     * 原始location的队列，避免被上层clear
     */
    public TimeWindowQueue<Location> locations = new TimeWindowQueue<>(10000L);

    public LocAccelerationChecker(CheckerConfig config, CheckerCallback<Location> callback) {
        super(callback);

        if (config != null) {
            this.config = config;
        }
    }

    @Override
    @NonNull
    public ConfigType getConfigType() {
        return ConfigType.ACCELERATION;
    }

    @Override
    public int getDataType() {
        return 4;
    }

    @Override
    public int getScene() {
        return 2;
    }

    @Override
    public void run() {
        // Drains the window, so each check sees only the run collected since the last one; points
        // older than the 10 s window are already gone.
        List<Location> alocations = locations.drainAll();
        // With fewer than accSize points (default 3) no check is made, but the checking flag is
        // still cleared below.
        if (alocations.size() >= config.accSize) {
            Location g0 = alocations.get(0);
            Location g1 = alocations.get(alocations.size() - 1);
            long duration = g1.getTimeStamp() - g0.getTimeStamp();
            // Acceleration over the whole run, first to last point, not peak: 5 m/s at t=0 to 11
            // m/s at t=3000 gives 2 m/s², which meets the default threshold.
            float a = calcAcceleration(g0, g1);
            if (a >= config.acc && duration >= config.accDuration) {
                // onRiskFound
                TrackLog.i(TAG,
                        "[onRiskFound] a: " + calcAcceleration(g0, g1) + " duration: " + duration);
                notifyRisk(RiskBehavior.ACCELERATION, alocations);
            }
        }
        // Must run on every path, or the flag set in onData stays true.
        setChecking(false);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onData(@NonNull Location geo) {
        // 这里简化处理：只要当前的加速度大于0就把上一个点加入队列
        float acceleration = 0.0f;
        if (lastLocation != null) {
            acceleration = calcAcceleration(lastLocation, geo);

            if (acceleration > 0.0f) {
                // 大于0，就加入
                locations.add(lastLocation);
            } else {
                // 加速中断且队列非空时，开始触发检查机制
                if (!locations.isEmpty()) {
                    // 设置状态位
                    setChecking(true);
                    // 入队最后一个位置
                    locations.add(lastLocation);
                    // 触发检查
                    post(this);
                }
            }
        }
        // Updated on every call, including the first, so the next call compares against this
        // point.
        lastLocation = geo;
    }

    /**
     * Returns m/s² from speeds in m/s and timestamps in ms; two points with equal timestamps give
     * 0 rather than dividing by zero.
     */
    public final float calcAcceleration(@NonNull Location g0, @NonNull Location g1) {
        float speed0 = g0.getMSSpeed();
        float speed1 = g1.getMSSpeed();

        long time0 = g0.getTimeStamp();
        long time1 = g1.getTimeStamp();
        float acceleration = 0.0f;
        if (time0 != time1) {
            acceleration = (speed1 - speed0) / (time1 - time0) * 1000.0f;
        }
        return acceleration;
    }
}
