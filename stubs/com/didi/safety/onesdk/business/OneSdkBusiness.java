// Stand-in for the safety OneSDK's running business (face, car-face, OCR ...): its tracker records the flow's events through Omega.
package com.didi.safety.onesdk.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

import ye.TrackEvent;

public abstract class OneSdkBusiness {
    private final Tracker tracker = new Tracker();

    public Tracker getTracker() {
        return tracker;
    }

    public static class Tracker {
        public void track(TrackEvent event, Map<String, Object> attrs) {
            Omega.trackEvent(event.name(), attrs);
        }
    }
}
