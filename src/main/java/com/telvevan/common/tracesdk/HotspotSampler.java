package com.telvevan.common.tracesdk;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Samples the phone's Wi-Fi hotspot state at an interval on its own thread and keeps the last
 * samples (time and whether the hotspot was on); the hotspot trace and track managers run one each.
 */
final class HotspotSampler {
    static final int MAX_SAMPLES = 100;

    /** One sample: wall-clock time and the hotspot state. */
    static final class Sample {
        final long time;
        final boolean apEnabled;

        Sample(long time, boolean apEnabled) {
            this.time = time;
            this.apEnabled = apEnabled;
        }
    }

    private final Context context;
    private final String name;
    private final List<Sample> samples = new ArrayList<>();
    private HandlerThread thread;
    private Handler handler;
    private long intervalMs;
    private volatile Object log;

    HotspotSampler(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }

    void setLog(Object log) {
        this.log = log;
    }

    private void log(String msg) {
        Object l = log;
        if (l instanceof TraceLogListener) {
            ((TraceLogListener) l).log(msg);
        } else if (l instanceof TraceLogger) {
            ((TraceLogger) l).log(msg);
        }
    }

    synchronized boolean isRunning() {
        return handler != null;
    }

    synchronized void start(long intervalMs) {
        if (handler != null) {
            return;
        }
        this.intervalMs = intervalMs;
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(tick);
        log(name + " started, interval " + intervalMs);
    }

    synchronized void stop() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
        handler = null;
        thread = null;
        log(name + " stopped");
    }

    synchronized List<Sample> getSamples() {
        return new ArrayList<>(samples);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Sample s = new Sample(System.currentTimeMillis(), isApEnabled(context));
            synchronized (HotspotSampler.this) {
                samples.add(s);
                if (samples.size() > MAX_SAMPLES) {
                    samples.remove(0);
                }
                if (handler != null) {
                    handler.postDelayed(this, intervalMs);
                }
            }
        }
    };

    /** The hotspot state as WifiManager reports it (false when it can't be read). */
    static boolean isApEnabled(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm == null) {
                return false;
            }
            Method m = WifiManager.class.getMethod("isWifiApEnabled");
            return Boolean.TRUE.equals(m.invoke(wm));
        } catch (Exception e) {
            return false;
        }
    }
}
