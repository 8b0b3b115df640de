package verify;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dorvavan.SliderVerifyCallback;
import slider.BubbleBitmapParams;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

/**
 * Static pass-through to BubbleBitmapParams; setup, prepare and verify are forwarded unchanged.
 */
public class SliderVerifyFacade {
    public static void setup(HMSliderVerifyParam param) {
        BubbleBitmapParams.setup(param);
    }

    public static void prepare(@NonNull Context context) {
        BubbleBitmapParams.prepare(context);
    }

    public static void verify(HMSliderVerifyParam param, @Nullable SliderVerifyCallback callback) {
        BubbleBitmapParams.verify(param, callback);
    }
}
