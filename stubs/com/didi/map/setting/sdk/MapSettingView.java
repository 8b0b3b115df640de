// Stand-in for the map settings SDK's settings page view (handed to its callbacks only).
package com.didi.map.setting.sdk;

public class MapSettingView {
}
