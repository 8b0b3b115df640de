package routing;

import java.util.ArrayList;

import common.BaseResult;
import route.Route;

/**
 * TYPE_ constants name the result kinds this class carries.
 */
public class RouteResult extends BaseResult {

    public static final int TYPE_CAR_ROUTE = 2;
    public static final int TYPE_NAV_ROUTE = 6;
    public static final int TYPE_NAV_BOUND = 7;

    /**
     * Defaults to 0, unlike RouteResponse.retCode, which defaults to -1.
     */
    public int ret_code = 0;
    public String recommendInfo;
    public ArrayList<Route> routes;
}
