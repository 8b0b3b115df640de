package com.didi.tools.performance.launch;

import android.os.SystemClock;

import com.didichuxing.omega.sdk.Omega;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import iy.LaunchConstants;
import iy.LaunchTracker;

/**
 * Launch timing of this process: stage durations, launch and page extras, launch params (mode,
 * importance) and the params providers; reportLaunch sends them as one tech_dagger_launch event,
 * reportPage one tech_dagger_page event.
 */
public final class LaunchMonitor {

    /** Launch params written at start (importance, launchMode, launchModeName). */
    public static final Map<String, Object> launchParams = new ConcurrentHashMap<>();

    /** Set when the business itself decides the end of the launch. */
    public static volatile boolean businessLaunch;

    static final Map<String, Long> stages = new LinkedHashMap<>();
    static final Map<String, Object> launchExtras = new ConcurrentHashMap<>();
    static final Map<String, Object> pageExtras = new ConcurrentHashMap<>();
    static final List<LaunchTracker.ParamsProvider> providers = new CopyOnWriteArrayList<>();
    static volatile long launchStart = SystemClock.uptimeMillis();

    private LaunchMonitor() {
    }

    public static void reportPageExtras(Map<String, Object> param) {
        if (param != null) {
            putAll(pageExtras, param);
        }
    }

    public static void reportLaunchExtras(Map<String, Object> param) {
        if (param != null) {
            putAll(launchExtras, param);
        }
    }

    /** A stage marked again keeps its last duration; negative durations are dropped. */
    public static void markStage(String stage, long duration) {
        if (stage == null || duration < 0) {
            return;
        }
        synchronized (stages) {
            stages.put(stage, duration);
        }
    }

    public static void addParamsProvider(LaunchTracker.ParamsProvider provider) {
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
    }

    /** Starts a new launch: clears the stages and extras and takes the start time from now. */
    static void reset() {
        synchronized (stages) {
            stages.clear();
        }
        launchExtras.clear();
        pageExtras.clear();
        businessLaunch = false;
        launchStart = SystemClock.uptimeMillis();
    }

    /** Tracks the launch from its start until now, with every stage, extra and provider param. */
    public static Map<String, Object> reportLaunch() {
        Map<String, Object> attrs = new HashMap<>(launchParams);
        long total = SystemClock.uptimeMillis() - launchStart;
        long stagesTotal = 0;
        Map<String, Object> stageMap = new LinkedHashMap<>();
        synchronized (stages) {
            for (Map.Entry<String, Long> e : stages.entrySet()) {
                stageMap.put(e.getKey(), e.getValue());
                stagesTotal += e.getValue();
            }
        }
        attrs.put(LaunchConstants.LAUNCH_STAGES, stageMap);
        attrs.put(LaunchConstants.LAUNCH_STAGES_TOTAL_DURATION, stagesTotal);
        attrs.put(businessLaunch ? LaunchConstants.LAUNCH_BUSINESS_COST : LaunchConstants.LAUNCH_TOTAL_COST, total);
        attrs.put(LaunchConstants.LAUNCH_EXTRAS, new HashMap<>(launchExtras));
        attrs.put(LaunchConstants.LAUNCH_BUSINESS_PARAMS, providerParams());
        Omega.trackEvent(LaunchConstants.KEY_LAUNCH, attrs);
        return attrs;
    }

    /** Tracks one page's load times with the page extras. */
    public static Map<String, Object> reportPage(String name, long firstLoadCost, long entireLoadCost) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(LaunchConstants.PAGE_PAGE_NAME, name);
        attrs.put(LaunchConstants.PAGE_FIRST_LOAD_COST, firstLoadCost);
        attrs.put(LaunchConstants.PAGE_ENTIRE_LOAD_COST, entireLoadCost);
        attrs.put(LaunchConstants.LAUNCH_EXTRAS, new HashMap<>(pageExtras));
        Omega.trackEvent(LaunchConstants.KEY_PAGE, attrs);
        return attrs;
    }

    /** A provider that throws or gives null adds nothing. */
    static Map<String, Object> providerParams() {
        Map<String, Object> out = new HashMap<>();
        for (LaunchTracker.ParamsProvider p : new ArrayList<>(providers)) {
            try {
                Map<String, Object> m = p.getParams();
                if (m != null) {
                    putAll(out, m);
                }
            } catch (RuntimeException ignored) {
                // a broken provider must not stop the report
            }
        }
        return out;
    }

    private static void putAll(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                into.put(e.getKey(), e.getValue());
            }
        }
    }
}
