package lightinfo;

import com.didi.map.outer.model.LatLng;

/**
 * What one traffic light shows: its state (1 green, 2 yellow, 3 red), the direction, the countdown and
 * the distance to it, where it stands, its resource pack, and how it may show green.
 */
public class LightUpdateInfo {
    public int lightId;
    public int lightState;
    public int direction;
    public int countdown;
    public int distance;
    public boolean showCountdown;
    public boolean canShowGreen;
    public boolean checkGreen;
    public LatLng position;
    public String resPath;
    public boolean restarted;
    public int lightShrink;
    public int specialType;

    public static class Builder {
        private final LightUpdateInfo info = new LightUpdateInfo();

        public Builder setLightId(int v) { info.lightId = v; return this; }
        public Builder setLightState(int v) { info.lightState = v; return this; }
        public Builder setDirection(int v) { info.direction = v; return this; }
        public Builder setCountdown(int v) { info.countdown = v; return this; }
        public Builder setDistance(int v) { info.distance = v; return this; }
        public Builder setShowCountdown(boolean v) { info.showCountdown = v; return this; }
        public Builder setCanShowGreen(boolean v) { info.canShowGreen = v; return this; }
        public Builder setCheckGreen(boolean v) { info.checkGreen = v; return this; }
        public Builder setPosition(LatLng v) { info.position = v; return this; }
        public Builder setResPath(String v) { info.resPath = v; return this; }
        public Builder setRestarted(boolean v) { info.restarted = v; return this; }
        public Builder setLightShrink(int v) { info.lightShrink = v; return this; }
        public Builder setSpecialType(int v) { info.specialType = v; return this; }

        public LightUpdateInfo build() {
            return info;
        }
    }
}
