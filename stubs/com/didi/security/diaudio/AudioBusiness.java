// Stand-in for the voice business of the safety OneSDK flow, made for the caller's params.
package com.didi.security.diaudio;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.OneSdkBusiness;

public class AudioBusiness extends OneSdkBusiness {
    public final OneSdkParam param;

    public AudioBusiness(OneSdkParam param) {
        this.param = param;
    }
}
