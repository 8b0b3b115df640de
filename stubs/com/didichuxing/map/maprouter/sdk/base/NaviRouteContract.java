// Stand-in for the map router SDK's contract of a driven route (pick-up, send-off): what the route scene reports back.
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;

import h0.VoicePrompt;

public interface NaviRouteContract extends RouteContract {
    boolean isPassPointEnabled();

    void onRouteUpdated();

    void speak(String text);

    void onRouteError();

    /** Metres left on the route. */
    void onDistanceUpdate(int distance);

    /** Seconds and metres left on the route. */
    void onEtaUpdate(int eta, int eda);

    void onNavSpeedChanged(NavSpeedInfo speedInfo);

    void onDriverLocationChanged(LatLng lastStartLatLng, LatLng startLatLng);

    void playTts(VoicePrompt ttsText);
}
