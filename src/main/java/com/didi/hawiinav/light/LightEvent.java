package com.didi.hawiinav.light;

public class LightEvent {

    public TrafficLightCountdownData data;

    public int status;

    /**
     * Defaults to None so events that never set a reason still report one.
     */
    public TrafficLightCountdownData.LightHideReasonEnum hideReason = TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_None;

    public LightEvent(TrafficLightCountdownData data, int status) {
        this.data = data;
        this.status = status;
    }

    /**
     * Returns this so the reason can be chained onto construction.
     */
    public LightEvent setHideReason(TrafficLightCountdownData.LightHideReasonEnum hideReason) {
        this.hideReason = hideReason;
        return this;
    }

    public TrafficLightCountdownData.LightHideReasonEnum getHideReason() {
        return hideReason;
    }
}
