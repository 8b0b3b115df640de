package verify;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dorvavan.SliderVerifyCallback;
import slider.SliderVerifier;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

/**
 * Static pass-through to SliderVerifier; setup, prepare and verify are forwarded unchanged.
 */
public class SliderVerifyFacade {
    public static void setup(HMSliderVerifyParam param) {
        SliderVerifier.setup(param);
    }

    public static void prepare(@NonNull Context context) {
        SliderVerifier.prepare(context);
    }

    public static void verify(HMSliderVerifyParam param, @Nullable SliderVerifyCallback callback) {
        SliderVerifier.verify(param, callback);
    }
}
