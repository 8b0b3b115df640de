package com.didi.hawiinav.light;

import lightinfo.LightUpdateInfo;

/**
 * Tells the listener what a traffic light shows. lightStatus is the last message sent: 0 never shown,
 * 1 shown, 2 updated, 3 hidden.
 */
public abstract class TrafficLightNotifier extends LightStateHolder {
    public int lightStatus = 0;

    public boolean isLightShown() {
        return lightStatus == LightMessages.SHOW || lightStatus == LightMessages.UPDATE;
    }

    public void notifyLight(int kind, LightUpdateInfo info) {
        state = kind;
        notifyListener(info.lightId, new LightMessages.Message(kind, info));
    }
}
