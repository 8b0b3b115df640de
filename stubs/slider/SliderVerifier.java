// Stand-in for the slider-captcha SDK's entry: no captcha page can be shown here,
// so a verification answers "not verified" (code -1, no token); it keeps the setup and the prepared context.
package slider;

import android.content.Context;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyData;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import dorvavan.SliderVerifyCallback;

public final class SliderVerifier {
    public static final int CODE_UNAVAILABLE = -1;

    static volatile HMSliderVerifyParam setupParam;
    static volatile Context appContext;

    private SliderVerifier() {
    }

    public static void setup(HMSliderVerifyParam param) {
        setupParam = param;
    }

    public static void prepare(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void verify(HMSliderVerifyParam param, SliderVerifyCallback callback) {
        if (callback != null) {
            callback.onVerifyResult(new HMSliderVerifyData(CODE_UNAVAILABLE, "slider check not available", null));
        }
    }
}
