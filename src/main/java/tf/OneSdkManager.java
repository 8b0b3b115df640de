package tf;

import com.didi.safety.onesdk.business.OneSdkBusiness;

/** The OneSDK business (face, car-face, OCR ...) of the flow that runs now; null while none runs. */
public final class OneSdkManager {
    public static volatile OneSdkBusiness current;

    private OneSdkManager() {
    }

    public static OneSdkBusiness getBusiness() {
        return current;
    }
}
