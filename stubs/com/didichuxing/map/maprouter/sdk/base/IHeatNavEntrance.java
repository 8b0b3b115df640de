// Stand-in for the map router SDK's heat-map navigation entrance (a marker type; no member is called).
package com.didichuxing.map.maprouter.sdk.base;

public interface IHeatNavEntrance {
}
