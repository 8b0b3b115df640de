package f7;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

/**
 * @Description a class to hold all the data needed to build a route
 */
public class RouteData {
    public String routeid;
    public ArrayList<LatLng> points;
    public ArrayList<TrafficSegment> traffics;
    /**
     * List fields start empty, not null, so they can be appended to without a check; points and
     * traffics start null.
     */
    public ArrayList<RouteSectionWithName> roadnames=new ArrayList<RouteSectionWithName>();
    public ArrayList<LatLng> tollList=new ArrayList<LatLng>();
    public ArrayList<LatLng> lightList=new ArrayList<LatLng>();
    public ArrayList<Long> tollPrices=new ArrayList<Long>();
    public boolean isShowLight=false;
    public int eta;
    /**
     * NOT_HIDE (-1) means nothing is hidden; any other value is an index.
     */
    public int hideIndex=NOT_HIDE;
    public static final int NOT_HIDE=-1;
    public LatLng destinationPoint=null;
    public int circleFillCorlor =0;
    public int circleStrokeColor =0;
}
