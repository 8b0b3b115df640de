// Stand-in for the map settings SDK's settings data (handed to its callbacks only).
package com.didi.map.setting.sdk.business.data;

public class MapSettingData {
}
