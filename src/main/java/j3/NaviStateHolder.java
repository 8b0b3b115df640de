package j3;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

import ca.NavigationGlobal;

public class NaviStateHolder extends NavigationGlobal {

    // 出现yaw的上一次绑路的位置
    public static LatLng lastBindPos4Wayout  = new LatLng(0.0,0);
    public static long   carindex4Wayout = 0;
    public static long carBindPhoneTime4Wayout = 0;
    public static long carBindGpsTime4Wayout = 0;

    public static int chooseOldRouteTimes = 0;

    public static int toastBehavior = 0;
    public static int mainSideYaw =0;
    public static int yawToCandidaRoute = 0;

    /**
     * Null means not yet built; getOsTag fills it lazily. Setting it back to null forces a rebuild
     * on the next call.
     */
    public static String osTag = null;
    public static String driverId = "";
    public static String getDriverId() {
        return driverId;
    }

    public static void setDriverId(String driver) {
        driverId = driver;
    }

    public static String mapVersion = "";
    public static String carId = "";

    // 首次调用时根据系统版本生成
    public static String getOsTag(){
        if(osTag == null){
            osTag = "A" + HWSystem.getOSVersion();
        }
        return osTag;
    }

    public static void setCarPos(LatLng pos) {
        carpos = pos;
    }

    public static void setCarId(String carIdIn) {
        carId = carIdIn;
    }

}
