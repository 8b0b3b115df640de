// Stand-in for the face business of the safety OneSDK flow, made for the caller's params.
package com.didi.security.diface.bioassay;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.OneSdkBusiness;

public class FaceBusiness extends OneSdkBusiness {
    public final OneSdkParam param;

    public FaceBusiness(OneSdkParam param) {
        this.param = param;
    }
}
