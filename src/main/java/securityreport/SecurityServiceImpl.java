package securityreport;

import android.view.MotionEvent;

import com.didi.sdk.business.api.SecurityConfig;
import com.didi.sdk.business.api.SecurityService;

import spi.ServiceImpl;

/**
 * Registered as the SecurityService implementation through the ServiceImpl annotation; each method
 * forwards to SecurityReportHelper.
 */
@ServiceImpl(SecurityService.class)
public class SecurityServiceImpl implements SecurityService{

    @Override
    public void reportGrabOrder(String order) {
        SecurityReportHelper.reportGrabOrder(order);
    }

    @Override
    public void initSecurity(SecurityConfig config) {
        // config must not be null; its application and isCom flag pick the init mode.
        SecurityReportHelper.init(config.getApplication(), config.isCom());
    }

    @Override
    public void reportStartCharge(String charge) {
        SecurityReportHelper.reportStartCharge(charge);
    }

    @Override
    public void reportRefuseOrder(String msg) {
        SecurityReportHelper.reportRefuseOrder(msg);
    }

    @Override
    public void reportCustomInfo(String msg) {
        SecurityReportHelper.reportSpeedOrder(msg);
    }

    @Override
    public void reportStopCharge(String charge) {
        SecurityReportHelper.reportStopCharge(charge);
    }

    @Override
    public void reportGrabOrderJoin(String msg) {
        SecurityReportHelper.reportGrabOrderJoin(msg);
    }

    @Override
    public String getSecurityInfo(String key) {
        return SecurityReportHelper.getSecurityInfo(key);
    }

    /**
     * Forwards touch events, custom reports and reset to SecurityReportHelper.
     */
    public static class CallbackImpl implements Callback {

        @Override
        public void reportCustomInfo(String msg) {
            SecurityReportHelper.reportCustomInfo(msg);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            SecurityReportHelper.onTouchEvent(event);
        }

        @Override
        public void reset() {
            SecurityReportHelper.reset();
        }
    }

    /**
     * One callback per service instance; getCallback always returns this same object.
     */
    public final Callback callback = new CallbackImpl();
    @Override
    public Callback getCallback() {
        return callback;
    }
}
