// Stand-in for the card recognition (OCR) business of the safety OneSDK flow, made for the caller's params; it keeps the listener of its recognitions (none run here).
package com.didichuxing.security.ocr;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.OneSdkBusiness;

public class OcrBusiness extends OneSdkBusiness {
    public final OneSdkParam param;
    private static volatile qf.OcrListener resultListener;

    public static void setResultListener(qf.OcrListener listener) {
        resultListener = listener;
    }

    public OcrBusiness(OneSdkParam param) {
        this.param = param;
    }
}
