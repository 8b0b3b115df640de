// Stand-in for the navigation engine model of the voice prompts skipped while the app was muted; callers only pass it on.
package com.didi.navi.core.model;

public class NavLostVoicesInfo {
}
