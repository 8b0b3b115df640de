// Stand-in for the car-face business of the safety OneSDK flow, made for the caller's params.
package com.didichuxing.security.carface;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.OneSdkBusiness;

public class CarFaceBusiness extends OneSdkBusiness {
    public final OneSdkParam param;

    public CarFaceBusiness(OneSdkParam param) {
        this.param = param;
    }
}
