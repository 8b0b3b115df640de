package ca;

public class NaviMapConfig {
    /**
     * Mode ids stored in curNaviMapMODE; 22 is a second full-browser mode beside 2.
     */
    public final static int    NAVI_MAP_MODE_2DFULLBROWSER                    = 2;
    public final static int    NAVI_MAP_MODE_2DFULLBROWSER_SECOND                    = 22;
    public final static int    NAVI_MAP_MODE_2DNAVIGATION                     = 3;
    public final static int    NAVI_MAP_MODE_3DNAVIGATION                     = 1;
    public final static int    NAVI_MAP_MODE_LIGHT                            = 5;

    public final static int    NAVI_MAP_MODE_2DFULLBROWSER_NEARESTPASSPOINT = 4;


    /**
     * Shared global default is 3D navigation; any writer changes it for all readers.
     */
    public static int curNaviMapMODE = NAVI_MAP_MODE_3DNAVIGATION;
    public static boolean isShowCamera = false;
    public static boolean isShowNaviLane = true;
}
