package com.didichuxing.bigdata.dp.locsdk;

/** How often a module wants fixes, and under which key. */
public class DIDILocationUpdateOption {
    public enum IntervalMode {
        SUPER_HIGH_FREQUENCY(500L),
        HIGH_FREQUENCY(1000L),
        NORMAL(3000L),
        LOW_FREQUENCY(9000L),
        BATTERY_SAVE(9000L),
        MORE_BATTERY_SAVE(36000L);

        private final long value;

        IntervalMode(long value) {
            this.value = value;
        }

        /** Interval in milliseconds. */
        public long getValue() {
            return value;
        }

        public long getInterval() {
            return value;
        }

        public long getIntervalMillis() {
            return value;
        }
    }

    private IntervalMode intervalMode = IntervalMode.NORMAL;
    private long interval = IntervalMode.NORMAL.getValue();
    private String moduleKey;
    private String bizId;
    private boolean enabled = true;
    private boolean onceLocation;

    public IntervalMode getIntervalMode() { return intervalMode; }

    public void setIntervalMode(IntervalMode m) {
        intervalMode = m;
        if (m != null) interval = m.getValue();
    }

    public long getInterval() { return interval; }
    public void setInterval(long ms) { interval = ms; }
    public String getModuleKey() { return moduleKey; }
    public void setModuleKey(String k) { moduleKey = k; }
    public String getKey() { return moduleKey; }
    public void setKey(String k) { moduleKey = k; }
    public String getBizId() { return bizId; }
    public void setBizId(String b) { bizId = b; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean e) { enabled = e; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocation(boolean o) { onceLocation = o; }
}
