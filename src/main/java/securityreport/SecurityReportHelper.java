package securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.AccountService;
import com.didi.sdk.business.api.AppLogger;
import com.didi.security.wireless.adapter.ISecurityInfo;
import com.didi.security.wireless.adapter.SecurityWrapper;

/**
 * Static entry points that forward order and charge events to SecurityWrapper under fixed event
 * names.
 */
public class SecurityReportHelper {

    public static final String TAG = "SecurityReportHelper -> ";

    /**
     *  抢单
     */
    public static final String GRAB_ORDER_EVENT = "event_grab_order";

    /**
     *  联动抢单
     */
    public static final String GRAB_ORDER_JOIN_EVENT = "event_grab_order_join";

    /**
     *  拒单主动拒绝
     */
    public static final String REFUSE_ORDER_EVENT = "event_refuse_order";

    /**
     *  开启收费，结束收费
     */
    public static final String START_CHARGE_EVENT = "event_start_charge";
    public static final String STOP_CHARGE_EVENT = "event_stop_charge";

    public static final String SPEED_ORDER_EVENT = "event_speed_order";

    /**
     * Called through SecurityServiceImpl.CallbackImpl.reset.
     */
    public static void reset(){
        SecurityWrapper.clearReports();
    }

    /**
     * isKing picks the COM or UNCOM mode. Any exception is logged and swallowed, so callers never
     * see a failed init.
     */
    public static void init(Application app, boolean isKing){
        try {
            SecurityWrapper.init(app, isKing? SecurityWrapper.uMode.COM:SecurityWrapper.uMode.UNCOM);
            // Phone, ticket and uid are read from AccountService on each call, so later account
            // changes are seen.
            SecurityWrapper.setSecurityInfo(app, new ISecurityInfo() {
                @Override
                public void onInit(int i) {}

                @Override
                public String getPhone() {
                    return AccountService.getInstance().getPhone();
                }

                @Override
                public String getTicket() {
                    return AccountService.getInstance().getTicket();
                }

                @Override
                public String getUid() {
                    return AccountService.getInstance().getUid();
                }
            });
        }catch (Exception e){
            AppLogger.getInstance().error(TAG, "Initialize security SDK error", e);
        }
    }

    /**
     * The report methods do not catch exceptions, unlike init.
     */
    public static void reportGrabOrder(String msg){
        SecurityWrapper.reportEvent(GRAB_ORDER_EVENT, msg);
    }

    public static String getSecurityInfo(String key){
        return SecurityWrapper.getDeviceValue(key);
    }

    public static void reportStopCharge(String msg){
        SecurityWrapper.reportEvent(STOP_CHARGE_EVENT, msg);
    }

    public static void reportStartCharge(String msg){
        SecurityWrapper.reportEvent(START_CHARGE_EVENT, msg);
    }

    /**
     * Sends msg with no event name, unlike the other report methods.
     */
    public static void reportCustomInfo(String msg){
        SecurityWrapper.reportMessage(msg);
    }

    public static void onTouchEvent(MotionEvent ev) {
        SecurityWrapper.onTouchEvent(ev);
    }

    public static void reportSpeedOrder(String msg) {
        SecurityWrapper.reportEvent(SPEED_ORDER_EVENT, msg);
    }

    public static void reportGrabOrderJoin(String msg) {
        SecurityWrapper.reportEvent(GRAB_ORDER_JOIN_EVENT, msg);
    }

    public static void reportRefuseOrder(String msg) {
        SecurityWrapper.reportEvent(REFUSE_ORDER_EVENT, msg);
    }
}
