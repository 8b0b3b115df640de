package l9;

import androidx.annotation.DrawableRes;

import com.didi.map.outer.model.LatLng;
import com.sdk.poibase.WayPointDataPair;

import java.util.ArrayList;

/**
 * Start and end points of a route with their icons, and optional waypoints.
 */
public class RouteEndpoints {

    public LatLng start;

    @DrawableRes
    public int startIconResourceId;

    public LatLng end;

    @DrawableRes
    public int endIconResourceId;
    /**
     * Empty by default. The five-argument constructor stores whatever list it is given, including
     * null.
     */
    public ArrayList<WayPointDataPair> wayPointDataPairList = new ArrayList<>();
    public RouteEndpoints(LatLng start, @DrawableRes int startIconResourceId, LatLng end, @DrawableRes int endIconResourceId) {
        this.start = start;
        this.startIconResourceId = startIconResourceId;
        this.end = end;
        this.endIconResourceId = endIconResourceId;
    }

    public RouteEndpoints() {
    }

    public RouteEndpoints(LatLng start, int startIconResourceId, LatLng end, int endIconResourceId, ArrayList<WayPointDataPair> wayPointDataPairList){
        this.start = start;
        this.startIconResourceId = startIconResourceId;
        this.end = end;
        this.endIconResourceId = endIconResourceId;
        this.wayPointDataPairList = wayPointDataPairList;
    }

}
