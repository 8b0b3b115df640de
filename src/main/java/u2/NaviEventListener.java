package u2;

import ca.CarState;
import ca.LocationInfo;

import com.didi.hawaii.basic.DisPlayType;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;

import f7.RouteData;

import o4.MarkerInfo;

import g3.NoParkEvent;

import java.util.ArrayList;

/**
 * Callbacks the navigation side uses to drive route drawing, the car marker, data checks and
 * traffic events. Each group is marked by a banner comment.
 */
public interface NaviEventListener {
    /****************************************路线事件*******************************************/
    //设置导航任务事件的监听
    void setMissionListener(NaviMissionListener.MissionCallback lis);
    //更新路线
    void updateRoute(int tr,RouteData pt);
    //回调地图缩放等级
    void setMapLevel(int mMapLevel);
    //设置交通事件状态
    void setTrafficStyle(int style);
    //设置夜晚模式状态
    void setNightMode(boolean mIsNightMode);
    //显示交通事件的linkid
    void showLinkInfos(ArrayList<DidiMapExt.MJOLinkInfo> routeLinks);
    //更新路线状态
    void setRouteState(int updateRavm);
    //获取路线id
    int[] getRouteIds();
    //清除路线
    void clearRoute();
    /****************************************车marker相关*******************************************/
    void showCarMarker(MarkerInfo pt, @DisPlayType.StatusType int carIndexState);
    //刷新小车的位置
    void updateCarState(CarState calc,LocationInfo lp,boolean updatePosEnable); //刷新小车
    /**
     * Listed in the car marker group.
     */
    void clearMarkers();
    //修改小车的状态
    void setCarState(CarState oState);
    /****************************************数据相关*******************************************/
    boolean verifyData(String type, byte[] ret,int mapSdkDataLen,boolean encrypt);
    /**
     * Listed in the data group next to verifyData.
     */
    byte[] transformBytes(byte[] tlvData);
    void refreshRoute();
    /****************************************交通事件*******************************************/
    //修改交通事件状态功能
    void setTrafficPoint(TrafficEventRoutePoint routeOverlay);
    /**
     * Listed in the traffic event group, like setTrafficPoint.
     */
    void setSpeedInfo(NavSpeedInfo pt);
    /**
     * Also in the traffic event group.
     */
    void reset();

    /**
     * Declared after the grouped callbacks, outside any banner.
     */
    public void onNoParkEvent(NoParkEvent status);



}
