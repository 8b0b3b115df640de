// Stand-in for the navigation engine's listener of navigation missions; callers only register it.
package com.didi.navi.outer.navigation;

public interface NaviMissionListener {

    /** Callback of one mission. */
    interface MissionCallback {
    }
}
