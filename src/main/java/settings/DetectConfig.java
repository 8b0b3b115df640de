package settings;

import ye.Margins;

/** How a capture runs: which camera and path, preview height, detection, recording and payload. */
public class DetectConfig {
    public int mode;
    public int height = 720;
    public boolean useCamera2;
    public boolean frontCamera;
    public boolean detectEnabled = true;
    public boolean recordingEnabled;
    public boolean lowQuality;
    public boolean videoMode;
    public boolean useLegacy;
    public String payload;
    public String[] items;
    public long minInterval;
    public Margins threshold;
    public int source;
    public String[] extra;

    public int getMode() { return mode; }
    public int getHeight() { return height; }
    public boolean isUseCamera2() { return useCamera2; }
    public void setUseCamera2(boolean useCamera2) { this.useCamera2 = useCamera2; }
    public boolean isFrontCamera() { return frontCamera; }
    public boolean isDetectEnabled() { return detectEnabled; }
    public boolean isRecordingEnabled() { return recordingEnabled; }
    public boolean isLowQuality() { return lowQuality; }
    public boolean isVideoMode() { return videoMode; }
    public boolean isUseLegacy() { return useLegacy; }
    public String getPayload() { return payload; }
    public void setItems(String[] items) { this.items = items; }
    public long getMinInterval() { return minInterval; }
    public Margins getThreshold() { return threshold; }
    public int getSource() { return source; }
    public String[] getExtra() { return extra; }
}
