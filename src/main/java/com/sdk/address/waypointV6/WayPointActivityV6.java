package com.sdk.address.waypointV6;

import com.sdk.address.address.view.PoiSelectActivity;

/** The way-point page: a stop on the way is chosen as on the sug page and answered the same way. */
public class WayPointActivityV6 extends PoiSelectActivity {
}
