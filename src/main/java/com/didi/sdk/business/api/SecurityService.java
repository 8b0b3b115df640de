package com.didi.sdk.business.api;

import android.view.MotionEvent;

/**
 * Reports order, charge and touch events to the security SDK. The implementation is the one
 * registered in META-INF/services (securityreport.SecurityServiceImpl).
 */
public interface SecurityService {

    void initSecurity(SecurityConfig config);

    void reportGrabOrder(String order);

    void reportGrabOrderJoin(String msg);

    void reportRefuseOrder(String msg);

    void reportStartCharge(String charge);

    void reportStopCharge(String charge);

    void reportCustomInfo(String msg);

    String getSecurityInfo(String key);

    Callback getCallback();

    /** What the host hands on to the security SDK: custom reports, touches and a reset. */
    interface Callback {
        void reportCustomInfo(String msg);

        void onTouchEvent(MotionEvent event);

        void reset();
    }
}
