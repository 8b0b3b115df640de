// Stand-in for the navigation engine's route-plan payload carried in navigation.NavigationPlanResult (no member is read).
package com.didi.navi.outer.json;

public class NavigationData {
}
