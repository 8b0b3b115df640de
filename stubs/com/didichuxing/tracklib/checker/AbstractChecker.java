// Stand-in for the security tracker SDK's checker base: samples come in through onData, checks run on one background thread, risks go to the callback.
package com.didichuxing.tracklib.checker;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.RiskBehavior;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbstractChecker<T> implements Runnable {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tracker-checker");
        t.setDaemon(true);
        return t;
    });

    private final CheckerCallback<T> callback;
    private volatile boolean checking;

    public AbstractChecker(CheckerCallback<T> callback) {
        this.callback = callback;
    }

    @NonNull
    public abstract ConfigType getConfigType();

    public abstract int getDataType();

    public abstract int getScene();

    public abstract void reset();

    public abstract void onData(@NonNull T data);

    @Override
    public void run() {
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public void post(Runnable task) {
        WORKER.execute(task);
    }

    public void notifyRisk(RiskBehavior behavior, List<T> data) {
        if (callback != null) {
            callback.onRiskFound(this, behavior, new ArrayList<>(data));
        }
    }

    public void notifyJoltWarn(GeoLocation geo, String dataVersion, int cityId, int warnType) {
        if (callback != null) {
            callback.onJoltWarn(this, geo, dataVersion, cityId, warnType);
        }
    }
}
